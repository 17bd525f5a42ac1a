package bike.cowboy.app

import app.bootstrap.BaseApplication

import org.koin.core.context.startKoin

import app.io.LambdaDispatcher

class CowboyApp : BaseApplication() {
    override fun initDependencies() {
        // Starts the global Koin container; a second start throws KoinAppAlreadyStartedException
        startKoin(LambdaDispatcher(this, 22)::invoke)
    }
}
