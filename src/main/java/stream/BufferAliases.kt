@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package stream

// The buffer helpers in app.bytes walk okio's own buffer, its segment ring and the select trie.
typealias Buffer2 = okio.Buffer
internal typealias BufferSegment = okio.Segment
typealias SegmentedByteString = ByteStringList
