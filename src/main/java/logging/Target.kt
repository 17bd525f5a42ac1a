package logging

/**
 * Who an internal log line is meant for.
 */
enum class Target {
    USER,
    MAINTAINER,
    TELEMETRY,
}
