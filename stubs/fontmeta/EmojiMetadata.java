// Stand-in for emoji2's MetadataList (a flatbuffer table in the font's meta data).
package fontmeta;

import java.nio.ByteBuffer;

public final class EmojiMetadata {
    public ByteBuffer buffer;
    public int offset;
    public int vtableOffset;
    public int count;
}
