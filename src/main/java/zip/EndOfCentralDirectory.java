package zip;

/**
 * Where a zip file's central directory starts and how many bytes it takes, as read from the
 * end-of-central-directory record.
 */
public final class EndOfCentralDirectory {
    public long offset;
    public long size;
}
