/*
 * Static helpers that decode protobuf bytes into ZPApp or ZPItem messages and turn any IOException
 * into a null return, so each caller must check for null.
 */
package com.zoho.desk.platform.proto;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ZPlatformProtoUtil {

    public static ZPlatformUIProto.ZPApp parseProtoBufInputStream(InputStream inputStream){
        try {
            return ZPlatformUIProto.ZPApp.parseFrom(inputStream);
        } catch (IOException exception){

        }
        return null;
    }

    /**
     * Streams are merged into one builder in list order, so repeated fields are concatenated and
     * later singular fields overwrite earlier ones. An empty list yields an empty ZPApp, while one
     * failing stream discards everything and returns null.
     */
    public static ZPlatformUIProto.ZPApp parseProtoBufInputStream(List<InputStream> inputStreamList){
        try {
            ZPlatformUIProto.ZPApp.Builder appBuilder = ZPlatformUIProto.ZPApp.newBuilder();
            for(int i = 0; i < inputStreamList.size(); i++){
                appBuilder.mergeFrom(inputStreamList.get(i));
            }
            return appBuilder.build();
        } catch (IOException exception){

        }
        return null;
    }

    public static ZPlatformUIProto.ZPApp parseProtoBufInputStream(byte[] data) {
        try {
            return ZPlatformUIProto.ZPApp.parseFrom(data);
        } catch (IOException exception) {

        }
        return null;
    }

    public static ZPlatformUIProto.ZPItem convertToZPItem(InputStream inputStream){
        try {
            return ZPlatformUIProto.ZPItem.parseFrom(inputStream);
        } catch (IOException exception) {

        }
        return null;
    }

}
