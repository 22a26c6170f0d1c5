/*
 * Wire-compatible enums for screen segments, screen kinds, UI states and font weights, each tying
 * a stable integer to a constant. All four work the same way: forNumber turns an integer into a
 * constant or null, the value map and the verifier both call forNumber, and getNumber gives the
 * integer back but rejects UNRECOGNIZED. A new value needs its constant, its _VALUE field and its
 * forNumber case added together, or lookups and range checks will disagree.
 */
package com.zoho.desk.platform.proto;

/**
 * Holds only nested enums and an empty extension hook; it keeps no instance state.
 */
public final class ZPlatformUIProtoConstants {

    // --------- Screen segments ---------------
    public enum ZPSegmentType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * Each constructor argument is the value's wire number; the _VALUE fields and the
         * forNumber switch repeat these numbers, so all three places must agree.
         */
        topNavigationBar(0),
        bottomNavigationBar(1),
        listHeader(2),
        listFooter(3),
        sectionHeader(4),
        sectionFooter(5),
        listItem(6),
        container(7),
        search(8),
        keyboardAccessoryView(9),
        collapsingHeader(10),
        floatingHeader(11),
        /**
         * Stands for an integer with no named constant; forNumber never returns it, and getNumber
         * throws for it.
         */
        UNRECOGNIZED(-1),
        ;
        /**
         * Int constant copies of the numbers, for use where a plain int is needed, such as switch
         * cases on raw wire values.
         */
        public static final int topNavigationBar_VALUE = 0;
        public static final int bottomNavigationBar_VALUE = 1;
        public static final int listHeader_VALUE = 2;
        public static final int listFooter_VALUE = 3;
        public static final int sectionHeader_VALUE = 4;
        public static final int sectionFooter_VALUE = 5;
        public static final int listItem_VALUE = 6;
        public static final int container_VALUE = 7;
        public static final int search_VALUE = 8;
        public static final int keyboardAccessoryView_VALUE = 9;
        public static final int collapsingHeader_VALUE = 10;
        public static final int floatingHeader_VALUE = 11;

        /**
         * Kept only as an alias: it returns exactly what forNumber returns, including null for
         * unknown numbers.
         */
        @java.lang.Deprecated public static ZPlatformUIProtoConstants.ZPSegmentType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant with a direct switch; for example 10 gives
         * collapsingHeader, while 12 or -1 give null rather than UNRECOGNIZED.
         */
        public static ZPlatformUIProtoConstants.ZPSegmentType forNumber(int value) {
            switch (value) {
                case 0: return topNavigationBar;
                case 1: return bottomNavigationBar;
                case 2: return listHeader;
                case 3: return listFooter;
                case 4: return sectionHeader;
                case 5: return sectionFooter;
                case 6: return listItem;
                case 7: return container;
                case 8: return search;
                case 9: return keyboardAccessoryView;
                case 10: return collapsingHeader;
                case 11: return floatingHeader;
                // Any unlisted number ends here, so callers must handle a null result.
                default: return null;
            }
        }

        /**
         * Gives protobuf's runtime the shared lookup map for this enum's numbers.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<ZPlatformUIProtoConstants.ZPSegmentType>
        internalGetValueMap() {
            return valueMap;
        }
        /**
         * Lookup object whose findValueByNumber just calls forNumber, so it rejects the same
         * numbers forNumber does.
         */
        public static final com.google.protobuf.Internal.EnumLiteMap<
                ZPlatformUIProtoConstants.ZPSegmentType> valueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ZPlatformUIProtoConstants.ZPSegmentType>() {
                    public ZPlatformUIProtoConstants.ZPSegmentType findValueByNumber(int number) {
                        return ZPlatformUIProtoConstants.ZPSegmentType.forNumber(number);
                    }
                };

        /**
         * Returns the single shared verifier instance; no verifier is created per call.
         */
        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return ZPlatformUIProtoConstants.ZPSegmentType.ZPSegmentTypeVerifier.instance;
        }

        public static final class ZPSegmentTypeVerifier implements com.google.protobuf.Internal.EnumVerifier {
            public static final com.google.protobuf.Internal.EnumVerifier
                    instance = new ZPlatformUIProtoConstants.ZPSegmentType.ZPSegmentTypeVerifier();

            /**
             * True exactly when forNumber finds a named constant: 0 through 11 pass, while 12 and
             * -1 fail.
             */
            public boolean isInRange(int number) {
                return ZPlatformUIProtoConstants.ZPSegmentType.forNumber(number) != null;
            }
        }

        /**
         * Set once in the constructor; reading the field directly on UNRECOGNIZED gives -1, while
         * getNumber throws instead.
         */
        public final int number;

        ZPSegmentType(int value) {
            this.number = value;
        }
        /**
         * Returns the wire number, for example 8 for search; UNRECOGNIZED throws
         * IllegalArgumentException because its -1 is not a real value.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return number;
        }
    }

    // --------- Screen types ---------------
    public enum ZPScreenType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * Screen kinds are numbered 0 to 16 with no gaps, in declaration order.
         */
        list(0),
        grid(1),
        detail(2),
        reply(3),
        editList(4),
        chat(5),
        actionSheet(6),
        alert(7),
        imagePicker(8),
        documentPicker(9),
        liveCameraPicker(10),
        liveVideoPicker(11),
        shareActivityPicker(12),
        audioPreview(13),
        videoPreview(14),
        imagePreview(15),
        documentPreview(16),
        UNRECOGNIZED(-1),
        ;
        public static final int list_VALUE = 0;
        public static final int grid_VALUE = 1;
        public static final int detail_VALUE = 2;
        public static final int reply_VALUE = 3;
        public static final int editList_VALUE = 4;
        public static final int chat_VALUE = 5;
        public static final int actionSheet_VALUE = 6;
        public static final int alert_VALUE = 7;
        public static final int imagePicker_VALUE = 8;
        public static final int documentPicker_VALUE = 9;
        public static final int liveCameraPicker_VALUE = 10;
        public static final int liveVideoPicker_VALUE = 11;
        public static final int shareActivityPicker_VALUE = 12;
        public static final int audioPreview_VALUE = 13;
        public static final int videoPreview_VALUE = 14;
        public static final int imagePreview_VALUE = 15;
        public static final int documentPreview_VALUE = 16;

        /**
         * Alias for forNumber; an unknown number such as 17 yields null.
         */
        @java.lang.Deprecated public static ZPlatformUIProtoConstants.ZPScreenType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Example: 4 gives editList and 16 gives documentPreview; 17 or any negative number gives
         * null.
         */
        public static ZPlatformUIProtoConstants.ZPScreenType forNumber(int value) {
            switch (value) {
                case 0: return list;
                case 1: return grid;
                case 2: return detail;
                case 3: return reply;
                case 4: return editList;
                case 5: return chat;
                case 6: return actionSheet;
                case 7: return alert;
                case 8: return imagePicker;
                case 9: return documentPicker;
                case 10: return liveCameraPicker;
                case 11: return liveVideoPicker;
                case 12: return shareActivityPicker;
                case 13: return audioPreview;
                case 14: return videoPreview;
                case 15: return imagePreview;
                case 16: return documentPreview;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<ZPlatformUIProtoConstants.ZPScreenType>
        internalGetValueMap() {
            return valueMap;
        }
        /**
         * findValueByNumber delegates to forNumber, so the map and the switch cannot disagree.
         */
        public static final com.google.protobuf.Internal.EnumLiteMap<
                ZPlatformUIProtoConstants.ZPScreenType> valueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ZPlatformUIProtoConstants.ZPScreenType>() {
                    public ZPlatformUIProtoConstants.ZPScreenType findValueByNumber(int number) {
                        return ZPlatformUIProtoConstants.ZPScreenType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return ZPlatformUIProtoConstants.ZPScreenType.ZPScreenTypeVerifier.instance;
        }

        public static final class ZPScreenTypeVerifier implements com.google.protobuf.Internal.EnumVerifier {
            public static final com.google.protobuf.Internal.EnumVerifier
                    instance = new ZPlatformUIProtoConstants.ZPScreenType.ZPScreenTypeVerifier();

            /**
             * Accepts 0 through 16; anything else, including UNRECOGNIZED's -1, is out of range.
             */
            public boolean isInRange(int number) {
                return ZPlatformUIProtoConstants.ZPScreenType.forNumber(number) != null;
            }
        }

        public final int number;

        ZPScreenType(int value) {
            this.number = value;
        }
        /**
         * Same guard as the other enums: imagePicker returns 8, while UNRECOGNIZED throws instead
         * of returning -1.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return number;
        }
    }

    // --------- UI state types ---------------
    public enum ZPUIStateType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * Only five states, numbered 0 to 4; custom is the last named value, so forNumber(5)
         * returns null.
         */
        noData(0),
        dataError(1),
        networkError(2),
        load(3),
        custom(4),
        UNRECOGNIZED(-1),
        ;
        public static final int noData_VALUE = 0;
        public static final int dataError_VALUE = 1;
        public static final int networkError_VALUE = 2;
        public static final int load_VALUE = 3;
        public static final int custom_VALUE = 4;

        @java.lang.Deprecated public static ZPlatformUIProtoConstants.ZPUIStateType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Example: 2 maps to networkError and 3 to load; any number outside 0 to 4 yields null.
         */
        public static ZPlatformUIProtoConstants.ZPUIStateType forNumber(int value) {
            switch (value) {
                case 0: return noData;
                case 1: return dataError;
                case 2: return networkError;
                case 3: return load;
                case 4: return custom;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<ZPlatformUIProtoConstants.ZPUIStateType>
        internalGetValueMap() {
            return valueMap;
        }
        /**
         * Delegates to forNumber like the other maps, so it returns null for unknown states.
         */
        public static final com.google.protobuf.Internal.EnumLiteMap<
                ZPlatformUIProtoConstants.ZPUIStateType> valueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ZPlatformUIProtoConstants.ZPUIStateType>() {
                    public ZPlatformUIProtoConstants.ZPUIStateType findValueByNumber(int number) {
                        return ZPlatformUIProtoConstants.ZPUIStateType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return ZPlatformUIProtoConstants.ZPUIStateType.ZPUIStateTypeVerifier.instance;
        }

        public static final class ZPUIStateTypeVerifier implements com.google.protobuf.Internal.EnumVerifier {
            public static final com.google.protobuf.Internal.EnumVerifier
                    instance = new ZPlatformUIProtoConstants.ZPUIStateType.ZPUIStateTypeVerifier();

            /**
             * True for 0 through 4 only.
             */
            public boolean isInRange(int number) {
                return ZPlatformUIProtoConstants.ZPUIStateType.forNumber(number) != null;
            }
        }

        public final int number;

        ZPUIStateType(int value) {
            this.number = value;
        }
        /**
         * Returns for example 1 for dataError; UNRECOGNIZED throws.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return number;
        }
    }

    // --------- Font Weight types ---------------
    public enum ZPFontWeightType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * Weights are numbered 0 to 8 in declaration order, and regular is 3, not 0, so an unset
         * proto3 field, which reads as 0, resolves to ultraLight.
         */
        ultraLight(0),
        thin(1),
        light(2),
        regular(3),
        medium(4),
        semibold(5),
        bold(6),
        heavy(7),
        black(8),
        UNRECOGNIZED(-1),
        ;
        public static final int ultraLight_VALUE = 0;
        public static final int thin_VALUE = 1;
        public static final int light_VALUE = 2;
        public static final int regular_VALUE = 3;
        public static final int medium_VALUE = 4;
        public static final int semibold_VALUE = 5;
        public static final int bold_VALUE = 6;
        public static final int heavy_VALUE = 7;
        public static final int black_VALUE = 8;

        @java.lang.Deprecated public static ZPlatformUIProtoConstants.ZPFontWeightType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Example: 5 gives semibold and 8 gives black; 9 gives null.
         */
        public static ZPlatformUIProtoConstants.ZPFontWeightType forNumber(int value) {
            switch (value) {
                case 0: return ultraLight;
                case 1: return thin;
                case 2: return light;
                case 3: return regular;
                case 4: return medium;
                case 5: return semibold;
                case 6: return bold;
                case 7: return heavy;
                case 8: return black;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<ZPlatformUIProtoConstants.ZPFontWeightType>
        internalGetValueMap() {
            return valueMap;
        }
        /**
         * Delegates to forNumber, so protobuf's runtime sees the same 0 to 8 range.
         */
        public static final com.google.protobuf.Internal.EnumLiteMap<
                ZPlatformUIProtoConstants.ZPFontWeightType> valueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ZPlatformUIProtoConstants.ZPFontWeightType>() {
                    public ZPlatformUIProtoConstants.ZPFontWeightType findValueByNumber(int number) {
                        return ZPlatformUIProtoConstants.ZPFontWeightType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return ZPlatformUIProtoConstants.ZPFontWeightType.ZPFontWeightTypeVerifier.instance;
        }

        public static final class ZPFontWeightTypeVerifier implements com.google.protobuf.Internal.EnumVerifier {
            public static final com.google.protobuf.Internal.EnumVerifier
                    instance = new ZPlatformUIProtoConstants.ZPFontWeightType.ZPFontWeightTypeVerifier();

            /**
             * True for 0 through 8 only.
             */
            public boolean isInRange(int number) {
                return ZPlatformUIProtoConstants.ZPFontWeightType.forNumber(number) != null;
            }
        }

        public final int number;

        ZPFontWeightType(int value) {
            this.number = value;
        }
        /**
         * Returns for example 6 for bold; UNRECOGNIZED throws.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return number;
        }
    }

    /**
     * Empty because none of these enums declares protobuf extensions; calling it leaves the
     * registry unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

}
