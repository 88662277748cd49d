/*
 * Uploads the given file streams together with their matching file-info entries in one request and
 * returns the attachment record the server reports.
 */
package com.dorsara.platform.activity.datacontrol;

import android.content.Context;

import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.model.AttachmentInfo;
import com.dorsara.system.model.PhoneUploadFileInfo;

import java.io.ByteArrayInputStream;
import java.util.List;

public class ServPlatformsService {
	
	public static AttachmentInfo headPicUpload(Context context, List<ByteArrayInputStream> list, List<PhoneUploadFileInfo> fileInfos) {
		new AttachmentInfo();
		AttachmentInfo attachmentInfo = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("common/fileSingleUpload4Android");
			client.putList("files", list);
			client.putList("fileInfos", fileInfos);
			client.post();
			// The record is read from the nested data.attachmentInfo key, and if any step throws,
			// null is returned.
			attachmentInfo = client.getObject(AttachmentInfo.class, "data.attachmentInfo");
			
			} catch (Exception e) {
			}
		return attachmentInfo;
	}
}
