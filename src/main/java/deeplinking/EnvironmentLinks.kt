package deeplinking

import app.startup.EnvironmentManager

/*
 * The hosts of the app's own links, which DeepLinkHandler routes inside the app; links to any other
 * host open outside it. The manifest's https intent filter of DeepLinkingActivity names the same
 * hosts.
 */

/** The host of account links. */
val EnvironmentManager.myCowboyLink: String
    get() = "my.example"

/** The host of the web site's links. */
val EnvironmentManager.webCowboyLink: String
    get() = "web.example"
