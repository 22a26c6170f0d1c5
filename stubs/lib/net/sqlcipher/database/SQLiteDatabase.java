/*
 * Stand-in for SQLCipher's SQLiteDatabase (net.sqlcipher:android-database-sqlcipher), whose native
 * library can't load on this JVM: only the passphrase conversion the app calls.
 */
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {

    /** The passphrase as UTF-8 bytes, as SQLCipher keys its databases. */
    public static byte[] getBytes(char[] data) {
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(buffer.array(), buffer.limit());
    }
}
