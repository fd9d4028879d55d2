/*
 * Finds the APK Signing Block in a ZIP file and splits it into ID-to-value entries.
 * findApkSigningBlock first calls findCentralDirStartOffset, which scans backward from the end of
 * the file for the End of Central Directory record and reads the Central Directory offset from it.
 * It then reads the 24-byte footer just before that offset, checks the magic and the size, and
 * reads the whole block. findIdValues takes that little-endian buffer and walks its
 * length-prefixed entries. sliceFromTo leaves its source's position and limit unchanged, while
 * getByteBuffer advances the position past the value it returns.
 */
package com.neo.biz.base.signReader;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Locates the APK Signing Block (it sits right before the ZIP Central Directory) and reads its
 * ID-value pairs.
 */
final class ApkUtil {

    private ApkUtil() {
    }

    /**
     * Both halves are read as little-endian longs at footer offsets 16 and 8, and both must match
     * for the block to be accepted.
     */
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    /**
     * Smallest possible block: 8-byte leading size, 8-byte trailing size and 16-byte magic, with
     * no entries.
     */
    private static final int APK_SIG_BLOCK_MIN_SIZE = 32;

    /**
     * Fixed part of the EOCD record; with a zero-length comment the record starts exactly this
     * many bytes before the end of the file.
     */
    private static final int ZIP_EOCD_REC_MIN_SIZE = 22;
    private static final int ZIP_EOCD_REC_SIG = 0x06054b50;
    /**
     * Byte offsets inside the EOCD record of the 4-byte Central Directory start offset and the
     * 2-byte comment length.
     */
    private static final int ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET = 16;
    private static final int ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET = 20;
    /**
     * The comment length is an unsigned 16-bit field, so the backward scan never goes more than
     * this many bytes before the empty-comment position.
     */
    private static final int UINT16_MAX_VALUE = 0xffff;

    /**
     * Returns the signing block (without its leading size field) and its offset in the file.
     */
    public static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel fileChannel)
            throws IOException, SignatureNotFoundException {
        // The block must end exactly where the Central Directory begins, so every other position
        // is computed back from this offset.
        long centralDirOffset = findCentralDirStartOffset(fileChannel);
        // Fewer than 32 bytes before the Central Directory cannot hold even an empty block.
        if (centralDirOffset < APK_SIG_BLOCK_MIN_SIZE) {
            throw new SignatureNotFoundException("APK too small for APK Signing Block. ZIP Central Directory offset: " + centralDirOffset);
        }
        // Footer layout: trailing size at footer offset 0, then the two magic longs at 8 and 16.
        fileChannel.position(centralDirOffset - 24);
        ByteBuffer footer = ByteBuffer.allocate(24);
        fileChannel.read(footer);
        footer.order(ByteOrder.LITTLE_ENDIAN);
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before ZIP Central Directory");
        }
        // This size counts everything after the leading size field (entries plus the 24-byte
        // footer) but not that 8-byte field itself.
        long apkSigBlockSizeInFooter = footer.getLong(0);
        // The size must at least cover the footer, and adding 8 must stay within int range because
        // the whole block goes into one ByteBuffer.
        if (apkSigBlockSizeInFooter < footer.capacity() || apkSigBlockSizeInFooter > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + apkSigBlockSizeInFooter);
        }
        // Example: a footer size of 4088 gives totalSize 4096, and with the Central Directory at
        // 100000 the block starts at 95904.
        int totalSize = (int) (apkSigBlockSizeInFooter + 8);
        long apkSigBlockOffset = centralDirOffset - totalSize;
        if (apkSigBlockOffset < 0) {
            throw new SignatureNotFoundException("APK Signing Block offset out of range: " + apkSigBlockOffset);
        }
        fileChannel.position(apkSigBlockOffset);
        ByteBuffer apkSigBlock = ByteBuffer.allocate(totalSize);
        fileChannel.read(apkSigBlock);
        apkSigBlock.order(ByteOrder.LITTLE_ENDIAN);
        // The leading copy of the size sits at the start of the returned buffer; if it differs
        // from the footer copy, the offset computed from the footer does not point at a real
        // block.
        long apkSigBlockSizeInHeader = apkSigBlock.getLong(0);
        if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes in header and footer do not match: "
                    + apkSigBlockSizeInHeader + " vs " + apkSigBlockSizeInFooter);
        }
        // The buffer spans the whole block, leading size included. Its position is left where read
        // stopped, which findIdValues ignores because sliceFromTo uses absolute bounds.
        return new Pair<>(apkSigBlock, apkSigBlockOffset);
    }

    /**
     * Reads the ID-value pairs between the size fields and the magic of the signing block.
     */
    public static Map<Integer, ByteBuffer> findIdValues(ByteBuffer apkSigningBlock) throws SignatureNotFoundException {
        // Entry lengths and IDs are read with relative getLong and getInt, so they come out right
        // only in little-endian order. findApkSigningBlock's result already meets this.
        checkByteOrderLittleEndian(apkSigningBlock);
        // Skips the 8-byte leading size and drops the 24-byte footer, leaving only the entries;
        // for a 4096-byte block that is bytes 8 to 4072.
        ByteBuffer pairs = sliceFromTo(apkSigningBlock, 8, apkSigningBlock.capacity() - 24);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        int entryCount = 0;
        // Each entry is an 8-byte length, then a 4-byte ID and len-4 value bytes. The loop ends
        // only when the entries are used up exactly or a malformed entry throws.
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            long lenLong = pairs.getLong();
            // A length under 4 could not even hold the ID.
            if (lenLong < 4 || lenLong > Integer.MAX_VALUE) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + lenLong);
            }
            int len = (int) lenLong;
            // The next entry's position is fixed before the ID is read, so the loop lands on it
            // however far getByteBuffer moved.
            int nextEntryPos = pairs.position() + len;
            if (len > pairs.remaining()) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: "
                        + len + ", available: " + pairs.remaining());
            }
            int id = pairs.getInt();
            // The value is a slice that shares the block's bytes. A repeated ID replaces the
            // earlier value but keeps the first insertion position in the LinkedHashMap.
            idValues.put(id, getByteBuffer(pairs, len - 4));
            pairs.position(nextEntryPos);
        }
        return idValues;
    }

    /**
     * Tries EOCD positions from the empty-comment spot backward one byte at a time. It accepts the
     * first one whose signature matches and whose comment length equals its distance from the file
     * end, so signature bytes that happen to sit inside a comment are not taken for the record.
     */
    private static long findCentralDirStartOffset(FileChannel fileChannel) throws IOException {
        long fileSize = fileChannel.size();
        if (fileSize < ZIP_EOCD_REC_MIN_SIZE) {
            throw new IOException("APK too small for ZIP End of Central Directory (EOCD) record");
        }
        // Also bounded by the file size so no candidate lies before byte 0; a 30-byte file allows
        // comment lengths 0 to 8.
        long maxCommentLength = Math.min(fileSize - ZIP_EOCD_REC_MIN_SIZE, UINT16_MAX_VALUE);
        long eocdWithEmptyCommentStartPosition = fileSize - ZIP_EOCD_REC_MIN_SIZE;
        for (int expectedCommentLength = 0; expectedCommentLength <= maxCommentLength; expectedCommentLength++) {
            long eocdStartPos = eocdWithEmptyCommentStartPosition - expectedCommentLength;
            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            fileChannel.position(eocdStartPos);
            fileChannel.read(byteBuffer);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            if (byteBuffer.getInt(0) == ZIP_EOCD_REC_SIG) {
                ByteBuffer commentLengthByteBuffer = ByteBuffer.allocate(2);
                fileChannel.position(eocdStartPos + ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET);
                fileChannel.read(commentLengthByteBuffer);
                commentLengthByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // Masking reads the field as unsigned, so lengths above 32767 do not turn
                // negative.
                int actualCommentLength = commentLengthByteBuffer.getShort(0) & 0xffff;
                if (actualCommentLength == expectedCommentLength) {
                    ByteBuffer offsetBuffer = ByteBuffer.allocate(4);
                    fileChannel.position(eocdStartPos + ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET);
                    fileChannel.read(offsetBuffer);
                    offsetBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    // The offset is an unsigned 32-bit field; masking into a long keeps values of
                    // 2^31 and above positive.
                    return offsetBuffer.getInt(0) & 0xffffffffL;
                }
            }
        }
        throw new IOException("ZIP End of Central Directory (EOCD) record not found");
    }

    /**
     * Returns a view of bytes [start, end) counted from index 0, not from the current position.
     * The position is set to 0 before each limit change so that neither the limit nor the later
     * position call clashes with it.
     */
    private static ByteBuffer sliceFromTo(ByteBuffer source, int start, int end) {
        if (start < 0 || end < start || end > source.capacity()) {
            throw new IllegalArgumentException("start: " + start + ", end: " + end + ", capacity: " + source.capacity());
        }
        int originalLimit = source.limit();
        int originalPosition = source.position();
        try {
            source.position(0);
            source.limit(end);
            source.position(start);
            ByteBuffer result = source.slice();
            result.order(source.order());
            return result;
        } finally {
            source.position(0);
            source.limit(originalLimit);
            source.position(originalPosition);
        }
    }

    /**
     * Returns the next size bytes as a slice and moves the source past them. It throws
     * BufferUnderflowException if fewer remain or if position+size overflows int. The limit is
     * narrowed only for slice() and is restored in finally.
     */
    private static ByteBuffer getByteBuffer(ByteBuffer source, int size) throws BufferUnderflowException {
        int originalLimit = source.limit();
        int position = source.position();
        int limit = position + size;
        if (limit < position || limit > originalLimit) {
            throw new BufferUnderflowException();
        }
        source.limit(limit);
        try {
            ByteBuffer result = source.slice();
            result.order(source.order());
            source.position(limit);
            return result;
        } finally {
            source.limit(originalLimit);
        }
    }

    private static void checkByteOrderLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }
}
