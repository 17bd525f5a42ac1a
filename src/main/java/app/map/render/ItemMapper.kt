/*
 * Rx functions applied to app lifecycle emissions in buildRankFlow.
 */
package app.map.render

import app.lifecycle2.AppLifecycle
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

// Mappers applied to app lifecycle emissions
internal object ItemMapper {
	val valueMapper = Function<AppLifecycle, Boolean> { it.isForeground }
	/**
	 * Passes only true values, so after valueMapper only foreground states get through.
	 */
	val valueFilter = Predicate<Boolean> { it }
	val valueMapperAlt = Function<AppLifecycle, Boolean> { it.isForeground }
}
