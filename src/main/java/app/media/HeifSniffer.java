/*
 * Recognizes a stream by two 4-byte values read into a shared buffer, and hands every other call
 * to an M_2 created with the "image/heif" MIME type. e does its check on its own. f, g and d
 * forward their arguments unchanged and return the delegate's result, and release does nothing.
 */
package app.media;

import E2.v_2;

import W2.H_2;
import W2.M_2;
import W2.m_2;
import W2.r_2;
import W2.s_2;
import W2.t_2;

import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource$HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class HeifSniffer implements r_2 {
    public final M_2 delegate;
    /**
     * Four bytes, reused by every call to e, so concurrent calls to e on one instance would share
     * it.
     */
    public final v_2 buffer = new v_2(4);

    public HeifSniffer() {
        delegate = new M_2(-1, -1, "image/heif");
    }

    @Override public void f(t_2 e) {
        delegate.f(e);
    }

    public void release() {}

    @Override
    public int g(s_2 i, H_2 holder) throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        return delegate.g(i, holder);
    }

    @Override public boolean e(s_2 reader) throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        // The reader must be an m_2; any other s_2 makes this cast throw ClassCastException.
        m_2 input = (m_2) reader;
        input.k(4, false);
        v_2 b = buffer;
        b.D(4);
        input.c(b.a, 0, 4, false);
        boolean result = false;
        // "ftyp" box type
        if (b.w() == 1718909296) {
            // The second value is read only when the first matched, and the result is true only
            // when both match; otherwise it stays false.
            b.D(4);
            input.c(b.a, 0, 4, false);
            // "heic" brand
            result = b.w() == 1751476579;
        }
        return result;
    }

    @Override public void d(long j, long j2) {
        delegate.d(j, j2);
    }
}
