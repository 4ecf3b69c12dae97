/*
 * Declares the operations a caller can run on cloud phones, each addressed by a uPhoneIds string
 * and a groupIds string.
 */
package com.obroria.cloudphone.ui.phone.manager

import android.content.Context

interface IUPhoneControl {
    fun onChangeNew(uPhoneIds: String, groupIds: String)
    fun onRestoreFactory(uPhoneIds: String, groupIds: String)
    fun onRebootDevice(uPhoneIds: String, groupIds: String)
    fun onOpenRoot(uPhoneIds: String, groupIds: String)
    fun onCloseRoot(uPhoneIds: String, groupIds: String)
    fun onRenew(uPhoneIds: String, groupIds: String)
    fun onModifyName(uPhoneIds: String, groupIds: String, uPhoneName: String)
    /**
     * Position arrives as three Long values, so longitude, latitude and altitude carry no
     * fractional part here.
     */
    fun onSetupGPS(uPhoneIds: String, groupIds: String, longitude: Long, latitude: Long, altitude: Long)
    fun onUploadFile(context: Context, uPhoneIds: String, groupIds: String)
}
