package crashdetection

/**
 * How the rider rates a crash; [reaction] is the value sent to the server. The order matters: the
 * crash screen tracks the choice by ordinal.
 */
enum class CrashSeverity(val reaction: String) {
    NO_CRASH("no_crash"),
    MINOR("minor_crash"),
    MAJOR("major_crash"),
}
