@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.bytes

import okio.Buffer
import okio.Segment
import stream.SegmentedByteString

/**
 * 读取长度为byteCount的一行（UTF-8），随后跳过行尾换行符。
 * 若该行最后一个字节是'\r'，则返回的字符串不含'\r'，并跳过"\r\n"两个字节；否则只跳过一个'\n'。
 */
internal fun Buffer.readLineStrict(byteCount: Long): String {
    // byteCount covers the line including a trailing '\r' but never the '\n'. "ab\r\n" with
    // byteCount 3 returns "ab" and consumes 4 bytes. The byteCount > 0 guard keeps index -1 from
    // being read; a zero count returns "" and skips one byte.
    if (byteCount > 0 && this[byteCount - 1] == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readString(byteCount - 1, Charsets.UTF_8)
        skip(2L) // '\r\n'
        return result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readString(byteCount, Charsets.UTF_8)
        skip(1L) // '\n'
        return result
    }
}

@JvmField
internal val HEX_DIGITS =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        .concatToString()
        .encodeToByteArray()

/**
 * 沿options的trie匹配缓冲区开头的字节，返回匹配到的options索引值，不消耗缓冲区中的字节。
 *
 * @param backtrack 缓冲区为空或数据在匹配完成前耗尽时返回-2，而不是-1或已匹配到的结果。
 */
internal fun Buffer.select(options: SegmentedByteString, backtrack: Boolean): Int {
    head?.let { segment ->
        var s: Segment? = segment
        var data = segment.data
        var pos = segment.pos
        var limit = segment.limit

        val trie = options.directory
        var trieIndex = 0
        var result = -1

        navigateTrie@while (true) {
            // 每个节点以两个值开头：扫描/选择的字节数，以及在此结束时匹配到的索引值（-1表示无）。
            val node = trie[trieIndex++]
            val nbrChars = node.toInt()
            val selectChoiceCount = trie[trieIndex++]
            if (selectChoiceCount != -1) {
                result = selectChoiceCount
            }

            // result is updated before this check, so a match that ends exactly at the last
            // buffered byte is still recorded. Leaving here returns it, or -2 when backtrack is
            // set.
            if (s == null) break@navigateTrie
            if (nbrChars < 0) {
                // Scan node: match a multi-byte prefix byte by byte.
                val prefixLimit = trieIndex + nbrChars * -1
                selectTruncated@while (true) {
                    val b = data[pos++].toInt() and 0xff
                    val prefixChoiceCount = trieIndex++
                    if (b != trie[prefixChoiceCount]) return result
                    val match = trieIndex == prefixLimit
                    // The cursor moves to the next segment before the match test, so data and pos
                    // always point at the next unread byte.
                    if (pos == limit) {
                        // Segment exhausted.
                        s = s!!.next
                        val segment2 = s!!
                        pos = segment2.pos
                        limit = segment2.limit
                        data = segment2.data
                        // Segments form a ring, so reaching the head again means every buffered
                        // byte has been read.
                        if (segment2 === segment) {
                            // We have cycled around the buffer.
                            if (match) s = null
                            else break@navigateTrie // We were expecting another byte.
                        }
                    }
                    if (match) {
                        // The whole prefix matched; the next value is the following step.
                        val choice = prefixChoiceCount + 1
                        val selectChoice = trie[choice]
                        // A non-negative outcome is the final options index. A negative value -n
                        // means matching continues at the node at trie offset n.
                        if (selectChoice >= 0) return selectChoice
                        // Make a jump within the trie to continue on.
                        trieIndex = -selectChoice
                        continue@navigateTrie
                    }
                }
            } else {
                // Select node: look for the current byte among nbrChars candidates.
                val searchChar = data[pos].toInt() and 0xff
                // Candidate bytes sit at trie[trieIndex until trieIndex + nbrChars], and each
                // candidate's outcome sits nbrChars entries later. For example, nbrChars 3 at
                // trieIndex 2 puts the bytes at 2..4 and the outcomes at 5..7.
                val choiceCount = trieIndex + nbrChars
                loop@ for (i in trieIndex until choiceCount) {
                    if (searchChar == trie[i]) {
                        val bufferIndex = i + nbrChars
                        val selectChoice = trie[bufferIndex]
                        pos++
                        if (pos == limit) {
                            // Segment exhausted. Advance to the next one.
                            s = s!!.next
                            val segment3 = s!!
                            pos = segment3.pos
                            limit = segment3.limit
                            data = segment3.data
                            if (segment3 === segment) {
                                s = null // We've cycled all the way around the Buffer.
                            }
                        }
                        if (selectChoice >= 0) return selectChoice
                        // Make a jump within the trie to continue on.
                        trieIndex = -selectChoice
                        continue@navigateTrie
                    }
                }
                // We were expecting a matching character, but didn't find it.
                return result
            }
        }
        return if (backtrack) -2 else result
    }
    // With an empty buffer nothing can match.
    return if (backtrack) -2 else -1
}
