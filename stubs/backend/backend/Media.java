// Stands in for the app's media and image hosts: generates short WAV tones and small PNG images.
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

/** Generated media: nothing is fetched; each file is computed from its name. */
final class Media {

    private Media() {
    }

    /** A mono 16-bit PCM WAV sine tone of the given length, pitched by the seed text. */
    static byte[] wav(String seed, int seconds) {
        int rate = 8000;
        int samples = rate * Math.max(1, seconds);
        double freq = 220 + Math.floorMod(seed.hashCode(), 440);
        ByteBuffer buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        buf.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        buf.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double env = Math.min(1.0, Math.min(i, samples - i) / (rate * 0.05));
            buf.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000 * env));
        }
        return buf.array();
    }

    /** A small square PNG in a colour derived from the name. */
    static byte[] png(String name) {
        int size = 64;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int h = name.hashCode();
        Color base = Color.getHSBColor((Math.floorMod(h, 360)) / 360f, 0.45f, 0.85f);
        Color band = base.darker();
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                img.setRGB(x, y, ((x + y) / 16) % 2 == 0 ? base.getRGB() : band.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
