/*
 * Progress states of an operation: running, succeeded or failed.
 */
package com.norvelin.whitelabel.enums

enum class State {
    RUNNING, SUCCESS, ERROR
}
