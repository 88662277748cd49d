/*
 * Sends one serialized object over a TCP socket and reads back one result object, returning null
 * if any step throws.
 */
package com.dorsara.platform.net;

import android.util.Log;

import com.dorsara.socket.object.SerializableObject;
import com.dorsara.socket.object.SerializableResultObject;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * tcp协议 请求操作
 * 
 */

public class JEREHSocketHepler {

	/**
	 * socketResult(tcp协议请求结果)
	 * 
	 * @param serializableObject
	 * @return
	 */
	public SerializableResultObject socketResult(
			SerializableObject serializableObject) {
		// 服务器释放链接
		boolean isClose = false;

		Socket socket = null;

		// 服务器返回数据
		SerializableResultObject serializableResultObject = null;

		ObjectOutputStream output = null;

		ObjectInputStream input = null;

		try {
			// setSoTimeout is in milliseconds, so 60000 gives a 60 second limit on blocking reads.
			socket.setSoTimeout(60000);

			output = new ObjectOutputStream(socket.getOutputStream());

			// 向服务器发送数据
			output.writeObject(serializableObject);

			input = new ObjectInputStream(socket.getInputStream());

			// The reply must be a SerializableResultObject; any other type fails the cast and the
			// method returns null.
			serializableResultObject = (SerializableResultObject) input
					.readObject();
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		} finally {
			// Errors while closing are swallowed so they cannot replace a result already read.
			try {
				if (isClose) {
					socket.close();
				}
				if (input != null) {
					input.close();
				}

				if (output != null) {
					output.close();
				}
			} catch (Exception e1) {

			}
		}
		return serializableResultObject;
	}
}
