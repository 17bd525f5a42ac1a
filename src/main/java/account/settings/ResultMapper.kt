package account.settings

import app.auth.lambdas.UserRenderer
import app.contact.language.LanguageModel
import app.integrations.Config
import app.integrations.User
import io.reactivex.rxjava3.functions.Function

/**
 * Unified mapper for different result types
 */
class ResultMapper<I : Any, O : Any>(private val mapFunction: (I) -> O) : Function<I, O> {

    /**
     * Calls mapFunction directly, so a mapper can be passed wherever RxJava expects a Function.
     */
    override fun apply(result: I): O = mapFunction(result)

    /**
     * LOCALES_MAPPER yields one LanguageModel per display language, so no languages gives an empty
     * list. The other three mappers all wrap a User in UserRenderer in the same way.
     */
    companion object {
        /**
         * Mapper for Language configuration
         */
        val LOCALES_MAPPER = ResultMapper<Config, List<LanguageModel>> { config ->
            config.displayLanguages.map { locale -> LanguageModel(locale) }
        }

        /**
         * Mapper for user profile to renderer
         */
        val SESSION_MAPPER = ResultMapper<User, UserRenderer> { session ->
            UserRenderer(session)
        }

        /**
         * Mapper for profile to renderer
         */
        val PROFILE_MAPPER = ResultMapper<User, UserRenderer> { profile ->
            UserRenderer(profile)
        }

        /**
         * Mapper for subscription to renderer
         */
        val SUBSCRIPTION_MAPPER = ResultMapper<User, UserRenderer> { subscription ->
            UserRenderer(subscription)
        }
    }
}
