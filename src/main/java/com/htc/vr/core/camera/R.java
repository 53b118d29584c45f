package com.htc.vr.core.camera;

public final class R {
    private R() {}

    public static final class style {
        private style() {}

        public static final int Theme_Transparent=0x7f050000;
    }
    public static final class string {
        private string() {}

        public static final int app_name=0x7f040000;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_choose_dof=0x7f020000;
    }
    public static final class id {
        private id() {}

        public static final int button_3dof=0x7f010000;
        public static final int button_6dof=0x7f010001;
        public static final int radiogroup_dof=0x7f010002;
    }
}
