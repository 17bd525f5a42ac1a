package activationflow

/**
 * An activity that runs the subscription activation flow.
 */
interface ActivationHost
