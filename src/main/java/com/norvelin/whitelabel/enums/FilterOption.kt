/*
 * Choices for how far back data is filtered.
 */
package com.norvelin.whitelabel.enums

enum class FilterOption {
    ALL_TIME, LAST_WEEK, LAST_MONTH
}
