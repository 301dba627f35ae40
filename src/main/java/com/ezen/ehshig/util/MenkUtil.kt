/*
 * Rewrites text so that characters in the private-use block U+E264 to U+E34F become one fixed set
 * of code points, and optionally tidies the whitespace. normalizeMongolText passes each UTF-16
 * unit through the private lookup normalizeMongolChar and appends the result. It can then collapse
 * spaces through normalizeSpaces, which can also be called on its own. The object holds no state,
 * so calls may run in any order and from any thread. Every replacement string the table produces
 * is made only of code points that map to themselves, so normalizing a result a second time leaves
 * it unchanged.
 */
package com.ezen.ehshig.util

import kotlin.jvm.JvmStatic

object MenkUtil {

    /**
     * Standardize variants of  mongolian strings down to common unicode points
     * @param text mongolian string
     * @param normalizeSpaces Enable or disable collapsing spaces into single spaces
     * @return mongolian string represented in the same codepoints
     */
    @JvmStatic
    @JvmOverloads
    fun normalizeMongolText(text: String, normalizeSpaces:Boolean = true): String {
        // The builder can end up longer than the input, because one character may expand into two
        // or three code points.
        val sb = StringBuilder()
        // Iterates UTF-16 units, not code points; each half of a surrogate pair misses every table
        // key and is copied through on its own, so the pair stays intact.
        for(ch in text.toCharArray()){
            sb.append(normalizeMongolChar(ch))
        }
        // Running this after the mapping gives the same result as running it before, because the
        // table never turns a character into whitespace or whitespace into anything else.
        if (normalizeSpaces){
            return normalizeSpaces(sb.toString())
        }

        // With space normalization off, every whitespace character is kept, including leading and
        // trailing runs and line breaks.
        return sb.toString()
    }

    /**
     * The \s class in java.util.regex without the Unicode flag covers only ASCII whitespace
     * (space, tab, newline, vertical tab, form feed, carriage return). Example: "a\t\n  b "
     * becomes "a b", so line breaks are lost too. A no-break space between words stays, but
     * Kotlin's trim() treats it as whitespace and strips it at either end. Empty or all-whitespace
     * input returns "".
     */
    @JvmStatic
    fun normalizeSpaces(text:String):String{
        //collapse each run of whitespace into a single regular space
        val str2=text.replace("\\s+".toRegex(), " ")
        //use regular trim to strip leading and trailing spaces
        return str2.trim()
    }

    /**
     * Returns a String rather than a Char so that one input can expand. Each key is a single
     * private-use character, and the result is one to three characters drawn from a smaller set.
     * Each character in that set maps to itself, which is why repeated normalization is stable.
     * Several keys collapse to the same output, so the mapping cannot be reversed.
     */
    private fun normalizeMongolChar(ch: Char): String {
        // Traced examples: U+E264 becomes the two characters U+E267 U+E268, U+E26A becomes U+E269,
        // and U+E295 becomes three characters, U+E267 U+E286 U+E27E. U+E267 itself is returned
        // unchanged.
        when(ch){
            '\ue264'->{return "\ue267\ue268"}
            '\ue265'->{return "\ue267\ue269"}
            '\ue266'->{return "\ue267\ue26c"}
            '\ue267'->{return "\ue267"}
            '\ue268'->{return "\ue268"}
            '\ue269'->{return "\ue269"}
            '\ue26a'->{return "\ue269"}
            '\ue26b'->{return "\ue26c\ue269"}
            '\ue26c'->{return "\ue26c"}
            '\ue26d'->{return "\ue26c"}
            '\ue26e'->{return "\ue26c\ue26c"}
            '\ue26f'->{return "\ue26c"}
            '\ue270'->{return "\ue267\ue269"}
            '\ue271'->{return "\ue267"}
            '\ue272'->{return "\ue267\ue26c"}
            '\ue273'->{return "\ue268"}
            '\ue274'->{return "\ue269"}
            '\ue275'->{return "\ue26c\ue269"}
            '\ue276'->{return "\ue26c"}
            '\ue277'->{return "\ue26c"}
            '\ue278'->{return "\ue26c"}
            '\ue279'->{return "\ue267\ue27b"}
            '\ue27a'->{return "\ue267\ue27e"}
            '\ue27b'->{return "\ue27b"}
            '\ue27c'->{return "\ue27c"}
            '\ue27d'->{return "\ue26c\ue27e"}
            '\ue27e'->{return "\ue27e"}
            '\ue27f'->{return "\ue27e"}
            '\ue280'->{return "\ue27e"}
            '\ue281'->{return "\ue27e\ue27e"}
            '\ue282'->{return "\ue27b"}
            '\ue283'->{return "\ue267\ue286"}
            '\ue284'->{return "\ue267\ue286"}
            '\ue285'->{return "\ue285"}
            '\ue286'->{return "\ue286"}
            '\ue287'->{return "\ue286"}
            '\ue288'->{return "\ue26c\ue286"}
            '\ue289'->{return "\ue286"}
            '\ue28a'->{return "\ue286"}
            '\ue28b'->{return "\ue267\ue286"}
            '\ue28c'->{return "\ue267\ue286"}
            '\ue28d'->{return "\ue285"}
            '\ue28e'->{return "\ue286"}
            '\ue28f'->{return "\ue286"}
            '\ue290'->{return "\ue26c\ue286"}
            '\ue291'->{return "\ue286"}
            '\ue292'->{return "\ue286"}
            '\ue293'->{return "\ue267\ue297"}
            '\ue294'->{return "\ue267\ue285"}
            '\ue295'->{return "\ue267\ue286\ue27e"}
            '\ue296'->{return "\ue285"}
            '\ue297'->{return "\ue297"}
            '\ue298'->{return "\ue297"}
            '\ue299'->{return "\ue286"}
            '\ue29a'->{return "\ue286"}
            '\ue29b'->{return "\ue26c\ue286\ue27e"}
            '\ue29c'->{return "\ue286\ue27e"}
            '\ue29d'->{return "\ue286\ue27e"}
            '\ue29e'->{return "\ue286"}
            '\ue29f'->{return "\ue286"}
            '\ue2a0'->{return "\ue267\ue297"}
            '\ue2a1'->{return "\ue267\ue285"}
            '\ue2a2'->{return "\ue267\ue286\ue27e"}
            '\ue2a3'->{return "\ue285"}
            '\ue2a4'->{return "\ue297"}
            '\ue2a5'->{return "\ue297"}
            '\ue2a6'->{return "\ue286"}
            '\ue2a7'->{return "\ue286"}
            '\ue2a8'->{return "\ue26c\ue286\ue27e"}
            '\ue2a9'->{return "\ue286\ue27e"}
            '\ue2aa'->{return "\ue286\ue27e"}
            '\ue2ab'->{return "\ue286"}
            '\ue2ac'->{return "\ue286"}
            '\ue2ad'->{return "\ue267\ue2af"}
            '\ue2ae'->{return "\ue267\ue2b0"}
            '\ue2af'->{return "\ue2af"}
            '\ue2b0'->{return "\ue2b0"}
            '\ue2b1'->{return "\ue2b1"}
            '\ue2b2'->{return "\ue267"}
            '\ue2b3'->{return "\ue2b1"}
            '\ue2b4'->{return "\ue267"}
            '\ue2b5'->{return "\ue268"}
            '\ue2b6'->{return "\ue2b6"}
            '\ue2b7'->{return "\ue2b7"}
            '\ue2b8'->{return "\ue26c"}
            '\ue2b9'->{return "\ue2b7"}
            '\ue2ba'->{return "\ue26c"}
            '\ue2bb'->{return "\ue26c\ue27e\ue269"}
            '\ue2bc'->{return "\ue26c\ue2d0"}
            '\ue2bd'->{return "\ue26c\ue2d0"}
            '\ue2be'->{return "\ue26c\ue2d0"}
            '\ue2bf'->{return "\ue2b7"}
            '\ue2c0'->{return "\ue26c"}
            '\ue2c1'->{return "\ue2c1"}
            '\ue2c2'->{return "\ue2c1"}
            '\ue2c3'->{return "\ue2c3"}
            '\ue2c4'->{return "\ue286\ue269"}
            '\ue2c5'->{return "\ue2c1"}
            '\ue2c6'->{return "\ue2c1"}
            '\ue2c7'->{return "\ue2c1"}
            '\ue2c8'->{return "\ue2c8"}
            '\ue2c9'->{return "\ue2c8"}
            '\ue2ca'->{return "\ue2ca"}
            '\ue2cb'->{return "\ue2c8"}
            '\ue2cc'->{return "\ue2c8"}
            '\ue2cd'->{return "\ue2c8"}
            '\ue2ce'->{return "\ue2ce"}
            '\ue2cf'->{return "\ue2cf"}
            '\ue2d0'->{return "\ue2d0"}
            '\ue2d1'->{return "\ue2d1"}
            '\ue2d2'->{return "\ue2ce"}
            '\ue2d3'->{return "\ue2cf"}
            '\ue2d4'->{return "\ue2d0"}
            '\ue2d5'->{return "\ue2d1"}
            '\ue2d6'->{return "\ue2d6"}
            '\ue2d7'->{return "\ue2d7"}
            '\ue2d8'->{return "\ue26c\ue26c"}
            '\ue2d9'->{return "\ue2b7\ue2b7"}
            '\ue2da'->{return "\ue2d0"}
            '\ue2db'->{return "\ue2d1"}
            '\ue2dc'->{return "\ue26c\ue26c"}
            '\ue2dd'->{return "\ue2d0"}
            '\ue2de'->{return "\ue2d1"}
            '\ue2df'->{return "\ue2d0"}
            '\ue2e0'->{return "\ue2d1"}
            '\ue2e1'->{return "\ue2cf"}
            '\ue2e2'->{return "\ue2ce"}
            '\ue2e3'->{return "\ue2d0"}
            '\ue2e4'->{return "\ue2cf"}
            '\ue2e5'->{return "\ue2ce"}
            '\ue2e6'->{return "\ue2d0"}
            '\ue2e7'->{return "\ue2d6"}
            '\ue2e8'->{return "\ue27e\ue269"}
            '\ue2e9'->{return "\ue2d7"}
            '\ue2ea'->{return "\ue2b7\ue2b7"}
            '\ue2eb'->{return "\ue2d0"}
            '\ue2ec'->{return "\ue2b7\ue2b7"}
            '\ue2ed'->{return "\ue2d0"}
            '\ue2ee'->{return "\ue26c\ue26c"}
            '\ue2ef'->{return "\ue2d0"}
            '\ue2f0'->{return "\ue2d0"}
            '\ue2f1'->{return "\ue2f1"}
            '\ue2f2'->{return "\ue2f1"}
            '\ue2f3'->{return "\ue2f3"}
            '\ue2f4'->{return "\ue2f4"}
            '\ue2f5'->{return "\ue2f4"}
            '\ue2f6'->{return "\ue2f4"}
            '\ue2f7'->{return "\ue2f7"}
            '\ue2f8'->{return "\ue2f7"}
            '\ue2f9'->{return "\ue2f9"}
            '\ue2fa'->{return "\ue2fa"}
            '\ue2fb'->{return "\ue2fa"}
            '\ue2fc'->{return "\ue2fa"}
            '\ue2fd'->{return "\ue2fd"}
            '\ue2fe'->{return "\ue2fd"}
            '\ue2ff'->{return "\ue2fd"}
            '\ue300'->{return "\ue268"}
            '\ue301'->{return "\ue2fd"}
            '\ue302'->{return "\ue2fd"}
            '\ue303'->{return "\ue303"}
            '\ue304'->{return "\ue303"}
            '\ue305'->{return "\ue303"}
            '\ue306'->{return "\ue303"}
            '\ue307'->{return "\ue303"}
            '\ue308'->{return "\ue308"}
            '\ue309'->{return "\ue308"}
            '\ue30a'->{return "\ue308"}
            '\ue30b'->{return "\ue30b"}
            '\ue30c'->{return "\ue308"}
            '\ue30d'->{return "\ue308"}
            '\ue30e'->{return "\ue308"}
            '\ue30f'->{return "\ue308"}
            '\ue310'->{return "\ue30b"}
            '\ue311'->{return "\ue286\ue268"}
            '\ue312'->{return "\ue30b"}
            '\ue313'->{return "\ue30b"}
            '\ue314'->{return "\ue286\ue26c"}
            '\ue315'->{return "\ue315"}
            '\ue316'->{return "\ue315"}
            '\ue317'->{return "\ue315"}
            '\ue318'->{return "\ue27e"}
            '\ue319'->{return "\ue27e"}
            '\ue31a'->{return "\ue27e"}
            '\ue31b'->{return "\ue31b"}
            '\ue31c'->{return "\ue27b"}
            '\ue31d'->{return "\ue31b"}
            '\ue31e'->{return "\ue31e"}
            '\ue31f'->{return "\ue27b"}
            '\ue320'->{return "\ue31e"}
            '\ue321'->{return "\ue27e"}
            '\ue322'->{return "\ue322"}
            '\ue323'->{return "\ue322"}
            '\ue324'->{return "\ue322"}
            '\ue325'->{return "\ue325"}
            '\ue326'->{return "\ue322"}
            '\ue327'->{return "\ue322"}
            '\ue328'->{return "\ue322"}
            '\ue329'->{return "\ue2b0"}
            '\ue32a'->{return "\ue2af"}
            '\ue32b'->{return "\ue285"}
            '\ue32c'->{return "\ue2b0"}
            '\ue32d'->{return "\ue32d"}
            '\ue32e'->{return "\ue32d"}
            '\ue32f'->{return "\ue32f"}
            '\ue330'->{return "\ue32d"}
            '\ue331'->{return "\ue32d"}
            '\ue332'->{return "\ue32d"}
            '\ue333'->{return "\ue325"}
            '\ue334'->{return "\ue325"}
            '\ue335'->{return "\ue325"}
            '\ue336'->{return "\ue325"}
            '\ue337'->{return "\ue325"}
            '\ue338'->{return "\ue325"}
            '\ue339'->{return "\ue325"}
            '\ue33a'->{return "\ue325"}
            '\ue33b'->{return "\ue33b"}
            '\ue33c'->{return "\ue325"}
            '\ue33d'->{return "\ue325"}
            '\ue33e'->{return "\ue325"}
            '\ue33f'->{return "\ue33f"}
            '\ue340'->{return "\ue33f"}
            '\ue341'->{return "\ue33f"}
            '\ue342'->{return "\ue33f"}
            '\ue343'->{return "\ue33f"}
            '\ue344'->{return "\ue33f"}
            '\ue345'->{return "\ue267\ue346"}
            '\ue346'->{return "\ue346"}
            '\ue347'->{return "\ue346"}
            '\ue348'->{return "\ue348"}
            '\ue349'->{return "\ue348"}
            '\ue34a'->{return "\ue348"}
            '\ue34b'->{return "\ue2f7\ue346"}
            '\ue34c'->{return "\ue2fa\ue346"}
            '\ue34d'->{return "\ue2fa\ue346"}
            '\ue34e'->{return "\ue346"}
            '\ue34f'->{return "\ue286\ue286"}
            else -> {
                // Any character the table does not list, including all characters outside U+E264
                // to U+E34F, such as Latin letters, spaces and surrogates, is returned as is.
                return ch.toString()
            }
        }
    }


}
