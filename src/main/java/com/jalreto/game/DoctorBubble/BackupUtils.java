/*
 * Turns a serializable object into text and back. encode writes the object with Java serialization
 * into a single zip entry named "a", then Base64-encodes the zip bytes; decode undoes these steps
 * in reverse order. The strings decode expects are the ones encode produces.
 */
package com.jalreto.game.DoctorBubble;

import net.iharder.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class BackupUtils {

	public static String encode(Serializable data) throws IOException
	{
		ByteArrayOutputStream oBytes = new ByteArrayOutputStream();
		ZipOutputStream oZip = new ZipOutputStream(oBytes);
		ZipEntry oZipEntry = new ZipEntry("a");
		oZip.putNextEntry(oZipEntry);
		ObjectOutputStream oObj = new ObjectOutputStream(oZip);
		oObj.writeObject(data);
		oZip.closeEntry();
		oObj.close();
		oZip.close();
		oBytes.close();
		// The buffer is read only after the streams are closed, so the zip's trailing data is
		// already written into it.
		byte[] props = oBytes.toByteArray();
		return Base64.encodeBytes(props);
	}

	public static Object decode(String data) throws IOException,
	    ClassNotFoundException
	{
		byte[] props = Base64.decode(data);
		Object oData = null;
		ByteArrayInputStream oBytesIn = new ByteArrayInputStream(props);
		ZipInputStream oZipIn = new ZipInputStream(oBytesIn);
		ZipEntry oZipInEntry = oZipIn.getNextEntry();
		// A missing first entry or one with another name gives null instead of an exception.
		if (oZipInEntry != null && oZipInEntry.getName().equals("a"))
		{
			ObjectInputStream oObjIn = new ObjectInputStream(oZipIn);
			oData = oObjIn.readObject();
			oObjIn.close();
			oZipIn.close();
			oBytesIn.close();
		}
		return oData;
	}
}
