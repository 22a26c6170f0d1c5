/*
 * Describes one navigation request through a fluent Builder. The Builder gathers keys and flags in
 * its own fields, and it gathers native-action details such as the package, file URI, MIME type,
 * name and text in a single ZPlatformIntentData. build copies all of this into a new instance
 * whose properties can only be read from outside. Because the constructor is private, outside code
 * gets a Builder through the companion invoke, calls its setters in any order, and ends with
 * build.
 */
package com.zoho.desk.platform.binder.core.data

import android.net.Uri
import android.os.Bundle

class ZPlatformNavigationData private constructor() {

    var requestKey : String? = null
        private set
    var navigationKey : String? = null
        private set
    var isAdd : Boolean = false
        private set
    var isFinish : Boolean = false
        private set
    var isPassOn : Boolean = false
        private set
    var passData : Bundle? = null
        private set
    var popUpTo : String? = null
        private set
    var intentData : ZPlatformIntentData? = null
        private set


    class Builder {

        private var requestKey: String? = null
        private var navigationKey: String? = null
        private var isAdd: Boolean = false
        private var isFinish: Boolean = false
        private var isPassOn: Boolean = false
        private var passData: Bundle? = null
        private var popUpTo: String? = null

        /**
         * Every native-action setter below writes into this one object. build hands over this same
         * instance rather than a copy, so Builder calls made after build still change intentData
         * on results that were already built.
         */
        private val zPlatformIntentData : ZPlatformIntentData = ZPlatformIntentData()
        fun setPackageName(packageName: String) : Builder{
            zPlatformIntentData.nativeActionPackageName = packageName
            return this
        }

        fun passOn() : Builder{
            isPassOn = true
            return this
        }

        fun finishCurrentScreen() : Builder{
            isFinish = true
            return this
        }

        fun popUpTo(screen : String) : Builder{
            popUpTo = screen
            return this
        }
        fun passData(data : Bundle?) : Builder{
            passData = data
            return this
        }


        /**
         * Setting a request key also turns on isAdd. No setter turns it off again, so add() is
         * only needed when there is no request key.
         */
        fun setRequestKey(requestKey : String) : Builder{
            this.requestKey = requestKey
            isAdd = true
            return this
        }

        fun setNavigationKey(navigationKey : String?) : Builder{
            this.navigationKey = navigationKey
            return this
        }

        fun add():Builder {
            isAdd = true
            return this
        }

        fun setCameraIntentData(fileURI : Uri) : Builder{
            zPlatformIntentData.nativeActionFileURI = fileURI
            return this
        }

        fun setDocumentPreviewData(path : Uri, type : String = "*/*") : Builder{
            zPlatformIntentData.nativeActionFileURI = path
            zPlatformIntentData.nativeActionFileType = type
            return this
        }

        fun setDocumentWriterData(name : String, type : String = "*/*") : Builder{
            zPlatformIntentData.nativeActionFileType = type
            zPlatformIntentData.nativeActionName = name
            return this
        }

        /**
         * This overload sets isActionView to true, while the other two set it to false. All three
         * share fields, so the last call decides the flag, and fields set earlier, such as the
         * text, stay set.
         */
        fun setShareIntentData(uri : Uri) : Builder{
            zPlatformIntentData.nativeActionFileURI = uri
            zPlatformIntentData.isActionView = true
            return this
        }

        fun setShareIntentData(uri : Uri, fileType : String) : Builder{
            zPlatformIntentData.nativeActionFileURI = uri
            zPlatformIntentData.nativeActionFileType = fileType
            zPlatformIntentData.isActionView = false
            return this
        }

        /**
         * A file URI set by an earlier call is kept alongside the text.
         */
        fun setShareIntentData(text : String, fileType : String = "text/*") : Builder{
            zPlatformIntentData.nativeActionFileType = fileType
            zPlatformIntentData.nativeActionText = text
            zPlatformIntentData.isActionView = false
            return this
        }

        fun onPackageNotFound(callback : () -> Unit): Builder {
            zPlatformIntentData.onPackageNonFoundCallback = callback
            return this
        }

        /**
         * Each call creates a new instance. Unqualified names inside apply refer to that new
         * instance's private setters, and this@Builder reads the builder's values.
         */
        fun build(): ZPlatformNavigationData {
            return ZPlatformNavigationData().apply {
                isAdd = this@Builder.isAdd
                isFinish = this@Builder.isFinish
                isPassOn = this@Builder.isPassOn
                navigationKey = this@Builder.navigationKey
                requestKey = this@Builder.requestKey
                intentData = zPlatformIntentData
                passData = this@Builder.passData
                popUpTo = this@Builder.popUpTo
            }
        }
    }

    companion object {
        /**
         * Outside this class the private constructor is not visible, so ZPlatformNavigationData()
         * resolves here and returns a fresh Builder, for example
         * ZPlatformNavigationData().setNavigationKey("x").build().
         */
        operator fun invoke(): Builder = Builder()
    }
}
