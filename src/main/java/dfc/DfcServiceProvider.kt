package dfc

import app.cyleren.DfcsApi

class DfcServiceProvider(val scope: cn.a_2, val namedInfo: an.a_2, val parametersCreator: () -> Any?) : () -> Any? {
    /**
     * Passes namedInfo, parametersCreator and the DfcsApi class to scope on each call.
     */
    override fun invoke(): Any? {
        return scope.a(namedInfo, parametersCreator, DfcsApi::class)
    }
}
