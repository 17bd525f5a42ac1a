package fendetro

/**
 * Marks an activity that hosts the safety setup screens; the contact list opens a contact's
 * details only in such a host.
 */
interface SafetySetupHost
