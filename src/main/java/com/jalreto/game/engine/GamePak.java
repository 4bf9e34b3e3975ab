package com.jalreto.game.engine;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The game's data: entries of the pak files of the assets, each at its offset with its size;
 * a large display takes the graphics of the HD pak
 */
public final class GamePak {
	private static AssetManager assets;
	private static String[] names;
	private static int[][] offsets, sizes;

	public static void init(AssetManager assetManager, String pak, int[] pakOffsets, int[] pakSizes,
			String hdPak, int[] hdOffsets, int[] hdSizes) {
		assets = assetManager;
		names = new String[] { pak, hdPak };
		offsets = new int[][] { pakOffsets, hdOffsets };
		sizes = new int[][] { pakSizes, hdSizes };
	}

	public static InputStream getStream(int id) {
		int pak = Game.isHD() && sizes[1][id] > 0 ? 1 : 0;
		byte[] data = new byte[sizes[pak][id]];
		try {
			AssetFileDescriptor fd = assets.openFd(names[pak]);
			try {
				FileInputStream in = new FileInputStream(fd.getFileDescriptor());
				in.getChannel().position(fd.getStartOffset() + offsets[pak][id]);
				new DataInputStream(in).readFully(data);
			} finally {
				fd.close();
			}
		} catch (IOException e) {
			return null;
		}
		return new ByteArrayInputStream(data);
	}
}
