// Stands in for the Adjust SDK's log levels (com.adjust.sdk:adjust-android), which the registry
// does not serve.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
