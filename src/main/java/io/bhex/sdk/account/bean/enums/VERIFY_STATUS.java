/*
 * Maps a numeric verification status code to an Android string resource id through four enum
 * constants, each pairing a code with its description.
 */
package io.bhex.sdk.account.bean.enums;

import io.bhex.baselib.R;

public enum VERIFY_STATUS {
    VERIFY_NO(0, R.string.string_verify_no),
    VERIFY_CHECKING(1, R.string.string_verify_checking),
    VERIFY_CHECKED(2, R.string.string_verify_checked),
    VERIFY_CHECK_FAILED(3, R.string.string_verify_check_failed);

    private int mStatus;
    private int mDesc;

    VERIFY_STATUS(int status, int desc){
        mStatus = status;
        mDesc = desc;
    }

    public int getmDesc() {
        return mDesc;
    }

    public void setmDesc(int mDesc) {
        this.mDesc = mDesc;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * Scans the constants in declaration order and returns the first matching code's description;
     * an unmatched code, e.g. 7, falls back to the VERIFY_NO string.
     */
    public static int getDescByStatus(int status){
        VERIFY_STATUS[] array = VERIFY_STATUS.values();
        for(VERIFY_STATUS item : array){
            if(item.mStatus == status) return item.mDesc;
        }
        return R.string.string_verify_no;
    }
}
