// Part of the backend stand-in: the pictures that the seed data names are plain solid PNGs,
// one colour per name, in the shape that the data gives them, made on request (no image files are
// fetched or shipped).
package studioserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Images {
    /** The picture for the name; size is the width and height that the data gives (at most 320 px a side), or null. */
    static byte[] png(String name, int[] size) {
        int w = 160, h = 120, rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        if (size != null) {
            double k = 320.0 / Math.max(size[0], size[1]);
            w = Math.max(1, (int) Math.round(size[0] * k));
            h = Math.max(1, (int) Math.round(size[1] * k));
        }
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        ByteBuffer b = ByteBuffer.allocate(12 + data.length);
        b.putInt(data.length).put(type.getBytes()).put(data).putInt((int) crc.getValue());
        out.write(b.array(), 0, b.capacity());
    }
}
