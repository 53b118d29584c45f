package com.htc.vr.sdk.pluginkit;

public final class R {

    private R() { }

    public static final class layout {

        private layout() { }

        public static final int activity_choose_dof = 0x7F020000;
    }

    public static final class string {

        private string() { }

        public static final int app_name = 0x7F040000;
    }

    public static final class id {

        private id() { }

        public static final int radiogroup_dof = 0x7F010002;
        public static final int button_6dof = 0x7F010001;
        public static final int button_3dof = 0x7F010000;
    }
}
