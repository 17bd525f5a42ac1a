package app.passkey

/**
 * The bike's passkey feature, answered by the bike facade.
 */
interface PasskeyApi
