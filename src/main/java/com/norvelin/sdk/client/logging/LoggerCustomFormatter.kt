/*
 * Renders java.util.logging records through a String.format pattern, which is read from a system
 * property on every call.
 */
package com.norvelin.sdk.client.logging

import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date
import java.util.logging.Formatter
import java.util.logging.LogRecord

/**
 * Formats a record with the pattern LoggerHelper.configure sets in
 * java.util.logging.SimpleFormatter.format: date, source, logger, level, message, stack trace.
 */
class LoggerCustomFormatter : Formatter() {
    override fun format(record: LogRecord): String {
        // Without the property only the level and message are printed, for example "INFO: started"
        // followed by a line separator.
        val pattern = System.getProperty("java.util.logging.SimpleFormatter.format") ?: "%4\$s: %5\$s%n"
        val thrown = record.thrown?.let { e -> StringWriter().also { e.printStackTrace(PrintWriter(it)) }.toString() } ?: ""
        val source = record.sourceClassName?.let { "$it ${record.sourceMethodName ?: ""}" } ?: record.loggerName
        // The argument order fixes the pattern indices: 1 date, 2 source, 3 logger, 4 level, 5
        // message, 6 trace.
        return String.format(pattern, Date(record.millis), source, record.loggerName, record.level.name, formatMessage(record), thrown)
    }
}
