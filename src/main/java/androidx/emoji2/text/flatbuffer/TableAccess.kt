package androidx.emoji2.text.flatbuffer

import java.nio.ByteBuffer

// The names the merged metadata readers (app.compat.SocketHub, GeneralHelper.hasGlyph) give a
// flatbuffer table's start, its buffer and the offset of one of its fields (0 when absent).

val Table.position: Int
    get() = bb_pos

val Table.buffer: ByteBuffer
    get() = bb

fun Table.fieldOffset(vtableOffset: Int): Int = __offset(vtableOffset)
