/*
 * Builds a y.at link from a string of emoji and checks whether such a string is an acceptable yat.
 * Both public methods read the input one Unicode code point at a time rather than one UTF-16 char
 * at a time. They first drop whitespace and variation selectors through the same skip test, so "a
 * b" and "ab" are treated alike. toUrl then adds the emoji variation selector back only after code
 * points that the two lookup tables mark as text-default. isValidYat uses the union of those
 * tables to accept or reject each remaining code point. The class holds no fields, so calls do not
 * affect each other.
 */
package yat.url

import kotlin.streams.asSequence

/**
 * Has no constructor parameters or fields, and every method depends only on its argument.
 */
class YatUrl {

    /**
     * Copies every code point that survives the skip filter, emoji or not, and applies no
     * percent-encoding. Empty or whitespace-only input gives just the bare prefix. Example: 0x231A
     * followed by 0xFE0F yields the prefix plus 0x231A alone, because the selector is stripped and
     * 0x231A is in the presentation table. Input 0x00A9 yields the prefix plus 0x00A9 and 0xFE0F.
     */
    fun toUrl(yat: String): String {
        // The builder starts with the fixed prefix, so every result begins with it, even for empty
        // input.
        val url = StringBuilder("https://y.at/")
        // codePoints() yields whole code points, so a supplementary character stored as a
        // surrogate pair arrives as one Int. It is written back with appendCodePoint, which keeps
        // the pair together.
        yat.codePoints()
            .filter(::isNotSkippable)
            .forEach { url.appendEmojiCodePoint(it) }
        return url.toString()
    }

    /**
     * Returns true only when one to five code points remain after skipping and every one of them
     * is in at least one lookup table. Empty or whitespace-only input counts 0 and fails, and six
     * emoji count 6 and fail. "ab" counts 2 but fails because 0x61 is in neither table. An emoji
     * followed by 0xFE0F still counts as one, while two adjacent code points from 0x1F1E6..0x1F1FF
     * count as two.
     */
    fun isValidYat(yat: String): Boolean {
        // The onEach side effect clears this flag when it meets a non-emoji code point. The flag
        // is read only after count() has consumed the whole sequence, so every code point has been
        // checked by then.
        var valid = true
        // The IntStream is turned into a Kotlin sequence so that filter, onEach and count can be
        // chained lazily. count() is the terminal step that drives onEach over every element.
        val count = yat.codePoints()
            .asSequence()
            .filter(::isNotSkippable)
            .onEach { if (!isEmojiCodePoint(it)) valid = false }
            .count()
        // The range is inclusive at both ends: 1 and 5 pass, while 0 and 6 fail.
        return valid && count in 1..5
    }

    /**
     * toUrl calls this once per kept code point, in input order, so any selector lands directly
     * after the code point it modifies.
     */
    private fun StringBuilder.appendEmojiCodePoint(codePoint: Int) {
        // appendCodePoint writes two UTF-16 chars for code points above 0xFFFF and one char
        // otherwise.
        this.appendCodePoint(codePoint)
        // text-default emoji get the emoji variation selector so they render as emoji
        if (codePoint.isEmojiText() && !codePoint.isEmojiPresentation()){
            // Example: 0x00A9 is in the text table but not the presentation table, so it becomes
            // 0x00A9 0xFE0F. 0x231A is in both tables and gets nothing. 0x0061 is in neither table
            // and also gets nothing.
            this.appendCodePoint(0xFE0F)
        }
    }

    /**
     * Written as a plain function so it can be passed as ::isNotSkippable to both filter calls.
     * This keeps toUrl and isValidYat on the same skip rule.
     */
    private fun isNotSkippable(codePoint: Int) = !codePoint.isSkippable()

    /**
     * Variation selectors are dropped so that whatever the caller wrote is discarded, and toUrl
     * decides on its own whether to add 0xFE0F. Dropped code points also do not count toward the
     * five-code-point limit in isValidYat.
     */
    private fun Int.isSkippable(): Boolean {
        if (this.isVariationSelector()) {
            return true
        }
        // The whitespace test runs on the code point converted to a Char, so it uses Kotlin's
        // Char.isWhitespace on that converted value.
        if (this.toChar().isWhitespace()) {
            return true
        }
        // Anything else is kept, including letters and digits; isValidYat rejects those later
        // through isEmojiCodePoint.
        return false
    }

    /**
     * The union of the two tables: a code point listed in either one is accepted by isValidYat. It
     * is reached only through isEmojiCodePoint.
     */
    private fun Int.isEmoji() =
        isEmojiPresentation() || isEmojiText()

    // code points shown as emoji by default
    private fun Int.isEmojiPresentation(): Boolean {
        // The entries are ORed ranges and single values, so their order and any overlap between
        // them do not change the result. Together with isEmojiText, this table decides whether
        // toUrl adds 0xFE0F, and a code point listed here never gets one.
        return (
                    this in 0x231A..0x231B ||
                    this in 0x23E9..0x23EC ||
                    this == 0x23F0 ||
                    this == 0x23F3 ||
                    this in 0x25FD..0x25FE ||
                    this in 0x2614..0x2615 ||
                    this in 0x2648..0x2653 ||
                    this == 0x267F ||
                    this == 0x2693 ||
                    this == 0x26A1 ||
                    this in 0x26AA..0x26AB ||
                    this in 0x26BD..0x26BE ||
                    this in 0x26C4..0x26C5 ||
                    this == 0x26CE ||
                    this == 0x26D4 ||
                    this == 0x26EA ||
                    this in 0x26F2..0x26F3 ||
                    this == 0x26F5 ||
                    this == 0x26FA ||
                    this == 0x26FD ||
                    this == 0x2705 ||
                    this in 0x270A..0x270B ||
                    this == 0x2728 ||
                    this == 0x274C ||
                    this == 0x274E ||
                    this in 0x2753..0x2755 ||
                    this == 0x2757 ||
                    this in 0x2795..0x2797 ||
                    this == 0x27B0 ||
                    this == 0x27BF ||
                    this in 0x2B1B..0x2B1C ||
                    this == 0x2B50 ||
                    this == 0x2B55 ||
                    this == 0x1F004 ||
                    this == 0x1F0CF ||
                    this == 0x1F18E ||
                    this in 0x1F191..0x1F19A ||
                    this in 0x1F1E6..0x1F1FF ||
                    this == 0x1F201 ||
                    this == 0x1F21A ||
                    this == 0x1F22F ||
                    this in 0x1F232..0x1F236 ||
                    this in 0x1F238..0x1F23A ||
                    this in 0x1F250..0x1F251 ||
                    this in 0x1F300..0x1F320 ||
                    this in 0x1F32D..0x1F335 ||
                    this in 0x1F337..0x1F37C ||
                    this == 0x1F37E ||
                    this in 0x1F37F..0x1F393 ||
                    this in 0x1F3A0..0x1F3CA ||
                    this == 0x1F3CA ||
                    this in 0x1F3CF..0x1F3D3 ||
                    this in 0x1F3E0..0x1F3F0 ||
                    this == 0x1F3F4 ||
                    this in 0x1F3F8..0x1F3FF ||
                    this in 0x1F400..0x1F43E ||
                    this == 0x1F440 ||
                    this in 0x1F442..0x1F4F7 ||
                    this == 0x1F4F8 ||
                    this in 0x1F4F9..0x1F4FC ||
                    this == 0x1F4FF ||
                    this in 0x1F500..0x1F53D ||
                    this in 0x1F54B..0x1F54E ||
                    this in 0x1F550..0x1F567 ||
                    this == 0x1F57A ||
                    this in 0x1F595..0x1F596 ||
                    this == 0x1F5A4 ||
                    this in 0x1F5FB..0x1F5FF ||
                    this in 0x1F600..0x1F601 ||
                    this in 0x1F602..0x1F610 ||
                    this == 0x1F610 ||
                    this in 0x1F611..0x1F615 ||
                    this == 0x1F615 ||
                    this == 0x1F616 ||
                    this == 0x1F617 ||
                    this == 0x1F618 ||
                    this == 0x1F619 ||
                    this == 0x1F61A ||
                    this == 0x1F61B ||
                    this in 0x1F61C..0x1F61E ||
                    this == 0x1F61E ||
                    this in 0x1F61F..0x1F62E ||
                    this in 0x1F62E..0x1F62F ||
                    this in 0x1F630..0x1F634 ||
                    this == 0x1F634 ||
                    this in 0x1F635..0x1F640 ||
                    this in 0x1F641..0x1F642 ||
                    this in 0x1F643..0x1F644 ||
                    this in 0x1F645..0x1F64F ||
                    this in 0x1F680..0x1F6C5 ||
                    this == 0x1F6CC ||
                    this == 0x1F6D0 ||
                    this in 0x1F6D1..0x1F6D2 ||
                    this in 0x1F6EB..0x1F6EC ||
                    this in 0x1F6F4..0x1F6F6 ||
                    this in 0x1F910..0x1F918 ||
                    this in 0x1F918..0x1F91E ||
                    this in 0x1F920..0x1F927 ||
                    this == 0x1F930 ||
                    this in 0x1F933..0x1F93A ||
                    this in 0x1F93C..0x1F93E ||
                    this in 0x1F940..0x1F945 ||
                    this in 0x1F947..0x1F94B ||
                    this in 0x1F950..0x1F95E ||
                    this in 0x1F980..0x1F984 ||
                    this in 0x1F984..0x1F991 ||
                    this == 0x1F9C0
                )
    }

    // code points that can be shown as emoji
    private fun Int.isEmojiText(): Boolean {
        // Holds code points such as 0x00A9 and 0x2122 that the presentation table lacks.
        // Membership here alone is enough for isValidYat to accept a code point. For toUrl, a code
        // point found here but not in isEmojiPresentation gets 0xFE0F appended.
        return (
                    this == 0x00A9 ||
                    this == 0x00AE ||
                    this == 0x203C ||
                    this == 0x2049 ||
                    this == 0x2122 ||
                    this == 0x2139 ||
                    this in 0x2194..0x2199 ||
                    this in 0x21A9..0x21AA ||
                    this in 0x231A..0x231B ||
                    this == 0x2328 ||
                    this == 0x23CF ||
                    this == 0x23E9 ||
                    this in 0x23EA..0x23EF ||
                    this in 0x23F0..0x23F3 ||
                    this in 0x23F8..0x23FA ||
                    this == 0x24C2 ||
                    this == 0x25AA ||
                    this == 0x25AB ||
                    this == 0x25B6 ||
                    this == 0x25C0 ||
                    this in 0x25FB..0x25FE ||
                    this in 0x2600..0x2604 ||
                    this == 0x260E ||
                    this == 0x2611 ||
                    this in 0x2614..0x2615 ||
                    this == 0x2618 ||
                    this == 0x261D ||
                    this == 0x2620 ||
                    this in 0x2622..0x2623 ||
                    this == 0x2626 ||
                    this == 0x262A ||
                    this in 0x262E..0x262F ||
                    this in 0x2638..0x263A ||
                    this in 0x2648..0x2653 ||
                    this in 0x2660..0x2660 ||
                    this == 0x2663 ||
                    this in 0x2665..0x2666 ||
                    this == 0x2668 ||
                    this == 0x267B ||
                    this == 0x267F ||
                    this in 0x2692..0x2694 ||
                    this == 0x2696 ||
                    this == 0x2697 ||
                    this == 0x2699 ||
                    this in 0x269B..0x269C ||
                    this == 0x26A0 ||
                    this == 0x26A1 ||
                    this in 0x26AA..0x26AB ||
                    this in 0x26B0..0x26B1 ||
                    this in 0x26BD..0x26BE ||
                    this in 0x26C4..0x26C5 ||
                    this == 0x26C8 ||
                    this == 0x26CE ||
                    this == 0x26CF ||
                    this in 0x26D1..0x26D1 ||
                    this in 0x26D3..0x26D4 ||
                    this == 0x26E9 ||
                    this == 0x26EA ||
                    this in 0x26F0..0x26F5 ||
                    this in 0x26F7..0x26FA ||
                    this == 0x26FD ||
                    this == 0x2702 ||
                    this == 0x2705 ||
                    this in 0x2708..0x2709 ||
                    this in 0x270A..0x270B ||
                    this in 0x270C..0x270D ||
                    this == 0x270F ||
                    this == 0x2712 ||
                    this == 0x2714 ||
                    this == 0x2716 ||
                    this == 0x271D ||
                    this == 0x2721 ||
                    this == 0x2728 ||
                    this in 0x2733..0x2734 ||
                    this == 0x2744 ||
                    this == 0x2747 ||
                    this == 0x274C ||
                    this == 0x274E ||
                    this in 0x2753..0x2755 ||
                    this == 0x2757 ||
                    this in 0x2763..0x2764 ||
                    this in 0x2795..0x2797 ||
                    this == 0x27A1 ||
                    this == 0x27B0 ||
                    this == 0x27BF ||
                    this in 0x2934..0x2935 ||
                    this in 0x2B05..0x2B07 ||
                    this in 0x2B1B..0x2B1C ||
                    this == 0x2B50 ||
                    this == 0x2B55 ||
                    this == 0x3030 ||
                    this == 0x303D ||
                    this == 0x3297 ||
                    this == 0x3299 ||
                    this == 0x1F004 ||
                    this == 0x1F0CF ||
                    this in 0x1F170..0x1F171 ||
                    this in 0x1F17E..0x1F17F ||
                    this == 0x1F18E ||
                    this in 0x1F191..0x1F19A ||
                    this in 0x1F1E6..0x1F1FF ||
                    this in 0x1F201..0x1F202 ||
                    this == 0x1F21A ||
                    this == 0x1F22F ||
                    this in 0x1F232..0x1F23A ||
                    this == 0x1F250 ||
                    this == 0x1F251 ||
                    this in 0x1F300..0x1F320 ||
                    this in 0x1F321..0x1F321 ||
                    this in 0x1F324..0x1F32C ||
                    this in 0x1F32D..0x1F32F ||
                    this in 0x1F330..0x1F335 ||
                    this == 0x1F336 ||
                    this in 0x1F337..0x1F37C ||
                    this == 0x1F37D ||
                    this == 0x1F37E ||
                    this == 0x1F37F ||
                    this in 0x1F380..0x1F393 ||
                    this in 0x1F396..0x1F397 ||
                    this in 0x1F399..0x1F39B ||
                    this == 0x1F39E ||
                    this == 0x1F39F ||
                    this in 0x1F3A0..0x1F3C4 ||
                    this == 0x1F3C5 ||
                    this in 0x1F3C6..0x1F3CA ||
                    this in 0x1F3CB..0x1F3CE ||
                    this in 0x1F3CF..0x1F3D3 ||
                    this in 0x1F3D4..0x1F3DF ||
                    this in 0x1F3E0..0x1F3F0 ||
                    this == 0x1F3F3 ||
                    this == 0x1F3F4 ||
                    this == 0x1F3F5 ||
                    this == 0x1F3F7 ||
                    this in 0x1F3F8..0x1F3FF ||
                    this in 0x1F400..0x1F43E ||
                    this == 0x1F43F ||
                    this == 0x1F440 ||
                    this == 0x1F441 ||
                    this in 0x1F442..0x1F4F7 ||
                    this == 0x1F4F8 ||
                    this in 0x1F4F9..0x1F4FC ||
                    this == 0x1F4FD ||
                    this == 0x1F4FF ||
                    this in 0x1F500..0x1F53D ||
                    this in 0x1F549..0x1F54A ||
                    this in 0x1F54B..0x1F54E ||
                    this in 0x1F550..0x1F567 ||
                    this in 0x1F56F..0x1F570 ||
                    this in 0x1F573..0x1F579 ||
                    this == 0x1F57A ||
                    this == 0x1F587 ||
                    this in 0x1F58A..0x1F58D ||
                    this == 0x1F590 ||
                    this in 0x1F595..0x1F596 ||
                    this == 0x1F5A4 ||
                    this in 0x1F5A5..0x1F5A5 ||
                    this in 0x1F5A8..0x1F5A8 ||
                    this == 0x1F5B1 ||
                    this == 0x1F5B2 ||
                    this == 0x1F5BC ||
                    this in 0x1F5C2..0x1F5C4 ||
                    this in 0x1F5D1..0x1F5D3 ||
                    this in 0x1F5DC..0x1F5DE ||
                    this == 0x1F5E1 ||
                    this == 0x1F5E3 ||
                    this == 0x1F5E8 ||
                    this == 0x1F5EF ||
                    this == 0x1F5F3 ||
                    this == 0x1F5FA ||
                    this in 0x1F5FB..0x1F5FF ||
                    this in 0x1F600..0x1F601 ||
                    this in 0x1F602..0x1F610 ||
                    this == 0x1F610 ||
                    this in 0x1F611..0x1F615 ||
                    this == 0x1F615 ||
                    this == 0x1F616 ||
                    this == 0x1F617 ||
                    this == 0x1F618 ||
                    this == 0x1F619 ||
                    this == 0x1F61A ||
                    this == 0x1F61B ||
                    this in 0x1F61C..0x1F61E ||
                    this == 0x1F61E ||
                    this in 0x1F61F..0x1F62E ||
                    this in 0x1F62E..0x1F62F ||
                    this in 0x1F630..0x1F634 ||
                    this == 0x1F634 ||
                    this in 0x1F635..0x1F640 ||
                    this in 0x1F641..0x1F642 ||
                    this in 0x1F643..0x1F644 ||
                    this in 0x1F645..0x1F64F ||
                    this in 0x1F680..0x1F6C5 ||
                    this == 0x1F6CB ||
                    this == 0x1F6CC ||
                    this in 0x1F6CD..0x1F6CF ||
                    this == 0x1F6D0 ||
                    this in 0x1F6D1..0x1F6D2 ||
                    this in 0x1F6E0..0x1F6E5 ||
                    this == 0x1F6E9 ||
                    this == 0x1F6EB ||
                    this == 0x1F6EC ||
                    this == 0x1F6F0 ||
                    this == 0x1F6F3 ||
                    this in 0x1F6F4..0x1F6F6 ||
                    this in 0x1F910..0x1F918 ||
                    this in 0x1F918..0x1F91E ||
                    this in 0x1F920..0x1F927 ||
                    this == 0x1F930 ||
                    this in 0x1F933..0x1F93A ||
                    this in 0x1F93C..0x1F93E ||
                    this in 0x1F940..0x1F945 ||
                    this in 0x1F947..0x1F94B ||
                    this in 0x1F950..0x1F95E ||
                    this in 0x1F980..0x1F984 ||
                    this in 0x1F984..0x1F991 ||
                    this == 0x1F9C0
                )
    }

    /**
     * Checks three inclusive ranges. 0xFE0F, the selector that toUrl appends, falls inside the
     * second range. So an incoming 0xFE0F is always stripped before toUrl decides whether to add
     * it back.
     */
    private fun Int.isVariationSelector(): Boolean {
        return (this in 0x180B..0x180D || this in 0xFE00..0xFE0F || this in 0xE0100..0xE01EF)
    }

    /**
     * A named wrapper around isEmoji, called from the onEach lambda in isValidYat to decide
     * whether the valid flag stays set.
     */
    private fun isEmojiCodePoint(codePoint: Int): Boolean = codePoint.isEmoji()

    companion object
}
