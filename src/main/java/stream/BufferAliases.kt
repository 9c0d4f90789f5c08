package stream

// The select trie that the buffer helpers in app.bytes walk, under the name they import.
typealias SegmentedByteString = ByteStringList
