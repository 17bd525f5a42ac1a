package servicelist

/**
 * An activity that hosts the service list screens; the service detail and overview screens act
 * only when their activity is one.
 */
interface ServiceListHost
