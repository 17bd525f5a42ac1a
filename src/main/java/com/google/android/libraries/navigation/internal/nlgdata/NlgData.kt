/*
 * Names a piece of NLG data, and toString wraps the name as NLG_Data[name] only when a non-default
 * type is set.
 */
package com.google.android.libraries.navigation.internal.nlgdata

import com.google.android.libraries.navigation.internal.nlg.NlgDataType

abstract class NlgData{
    abstract val name: String
    abstract val type: NlgDataType?

    override fun toString(): String {
        val dataType = type
        return if (dataType != null
            && NlgDataType.DEFAULT != dataType) {
            "NLG_Data[$name]"
        } else name
    }
}
