/*
 * ByteArrayOutputStream whose backing array comes from a Volley ByteArrayPool and goes back to the
 * pool when replaced, closed or finalized. Each write first grows the buffer through the pool, so
 * the inherited write finds enough room.
 */
package com.android.net.toolbox;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 使用池的 ByteArrayOutputStream 实现
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * 初始缓冲区的最小大小。
     */
    private static final int DEFAULT_SIZE = 256;

    /**
     * 获取和归还字节数组的缓冲池。
     */
    private final ByteArrayPool pool;

    /**
     * 构造器
     * @param pool 获取内存块的缓冲池
     * @param size 输出流的初始大小
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Requests at least 256 bytes; a size of 10 still asks for 256.
        this.buf = this.pool.getBuf(Math.max(size, DEFAULT_SIZE));
    }

    private void ensureCapacity(int minCapacity) {
        // Grows to twice the needed length. With count 200 and a 256-byte buffer, a 100-byte write
        // asks the pool for 600, copies the 200 bytes and returns the old array.
        if (count + minCapacity > buf.length) {
            byte[] newbuf = pool.getBuf((count + minCapacity) * 2);
            System.arraycopy(buf, 0, newbuf, 0, count);
            pool.returnBuf(buf);
            buf = newbuf;
        }
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        // buf is cleared once it has gone back to the pool, so this stream no longer refers to it.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public synchronized void write(int b) {
        ensureCapacity(1);
        super.write(b);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
