/*
 * Stand-in for the exchange backend: two-factor setup. 2fa/status hands a signed-in user without
 * 2FA a new authenticator secret, as the QR image's path whose "chl" parameter is the otpauth link;
 * enable_2fa turns 2FA on once a time-based code made from that secret comes back, disable_2fa
 * turns it off with a code of the secret in force. The QR image itself is drawn here with zxing.
 */
package com.valvirio.stub

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.security.SecureRandom
import javax.imageio.ImageIO
import okio.Buffer

object TwoFaEndpoints : EndpointFamily {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    private val random = SecureRandom()

    override fun register(server: ExchangeServer) = with(server) {
        route("GET", "2fa/status") { call ->
            val user = call.user()
            if (user.twoFactorSecret != null) {
                ok(mapOf("enabled" to true, "qr_url" to null))
            } else {
                val secret = (1..16).map { ALPHABET[random.nextInt(ALPHABET.length)] }.joinToString("")
                user.pendingTwoFactorSecret = secret
                val link = "otpauth://totp/Valvirio:${user.email}?secret=$secret&issuer=Valvirio"
                ok(mapOf("enabled" to false, "qr_url" to "qr_codes/2fa.png?chs=200x200&chl=" + URLEncoder.encode(link, "UTF-8")))
            }
        }
        route("PUT", "2fa/enable_2fa") { call ->
            val user = call.user()
            if (user.twoFactorSecret != null) throw ExchangeServer.ApiError(422, "2FA is already on.", "two_factor_enabled")
            val secret = user.pendingTwoFactorSecret
                ?: throw ExchangeServer.ApiError(422, "Start the 2FA setup again.", "two_factor_not_started")
            checkCode(secret, call)
            user.twoFactorSecret = secret
            user.pendingTwoFactorSecret = null
            ok(mapOf("enabled" to true, "qr_url" to null))
        }
        route("PUT", "2fa/disable_2fa") { call ->
            val user = call.user()
            val secret = user.twoFactorSecret ?: throw ExchangeServer.ApiError(422, "2FA is not on.", "two_factor_disabled")
            checkCode(secret, call)
            user.twoFactorSecret = null
            ok(mapOf("message" to "2FA has been turned off."))
        }
        route("GET", "qr_codes/2fa.png") { call ->
            val matrix = QRCodeWriter().encode(call.query("chl").orEmpty(), BarcodeFormat.QR_CODE, 200, 200)
            val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
            }
            val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
        }
    }

    private fun checkCode(secret: String, call: ExchangeServer.Call) {
        if (!Totp.accepts(secret, call.field("two_factor_token").orEmpty().trim())) {
            throw ExchangeServer.ApiError(422, "The 2FA code is not valid.", "invalid_2fa")
        }
    }
}
