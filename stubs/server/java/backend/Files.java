// Stand-in for the app's backend at api.appservice.example: generated files for the img1./mp3./v. hosts.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Content made from the path alone, so the same path always gives the same bytes. */
public final class Files {

	private Files() {
	}

	public static String contentType(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".mp3")) {
			return "audio/mpeg";
		}
		if (isImage(p)) {
			return "image/png";
		}
		return "application/octet-stream";
	}

	public static byte[] generate(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".mp3")) {
			return silentMp3(40);
		}
		if (isImage(p)) {
			int size = p.matches(".*_s\\.[a-z]+$") ? 120 : p.matches(".*_l\\.[a-z]+$") ? 640 : 320;
			int h = path.hashCode();
			return png(size, size, (h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff);
		}
		byte[] b = new byte[4096];
		new Random(path.hashCode()).nextBytes(b);
		return b;
	}

	private static boolean isImage(String p) {
		int slash = p.lastIndexOf('/');
		String name = p.substring(slash + 1);
		return !name.contains(".") || name.matches(".*\\.(png|jpg|jpeg|gif|webp|bmp)$");
	}

	/** A solid-colour RGB PNG. */
	static byte[] png(int w, int h, int r, int g, int b) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				byte[] row = new byte[1 + w * 3];
				for (int x = 0; x < w; x++) {
					row[1 + x * 3] = (byte) r;
					row[2 + x * 3] = (byte) g;
					row[3 + x * 3] = (byte) b;
				}
				for (int y = 0; y < h; y++) {
					z.write(row);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			byte[] ihdr = new byte[13];
			int32(ihdr, 0, w);
			int32(ihdr, 4, h);
			ihdr[8] = 8;
			ihdr[9] = 2;
			chunk(out, "IHDR", ihdr);
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] len = new byte[4];
		int32(len, 0, data.length);
		out.write(len);
		byte[] t = type.getBytes("US-ASCII");
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int32(len, 0, (int) crc.getValue());
		out.write(len);
	}

	private static void int32(byte[] b, int at, int v) {
		b[at] = (byte) (v >>> 24);
		b[at + 1] = (byte) (v >>> 16);
		b[at + 2] = (byte) (v >>> 8);
		b[at + 3] = (byte) v;
	}

	/** MPEG-1 layer III frames, 128 kbit/s, 44.1 kHz, mono, all side info zero (silence), ~26 ms each. */
	static byte[] silentMp3(int frames) {
		int size = 417;
		byte[] b = new byte[size * frames];
		for (int i = 0; i < frames; i++) {
			b[i * size] = (byte) 0xff;
			b[i * size + 1] = (byte) 0xfb;
			b[i * size + 2] = (byte) 0x90;
			b[i * size + 3] = (byte) 0xc4;
		}
		return b;
	}
}
