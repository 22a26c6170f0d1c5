/*
 * Stand-in for the exchange backend: what the app screens of the shared layer change besides the
 * other families — the saved cards (removing one, choosing the card to pay with), the banks of each country and the requests
 * to switch 2FA off with a picture of the user, which the exchange's staff check later.
 */
package com.valvirio.stub

object AppScreensEndpoints : EndpointFamily {
    /** A request to switch 2FA off: who sent it, and the picture's file name and bytes. */
    class TwoFactorReset(val user: ExchangeState.Account, val fileName: String, val picture: ByteArray)

    val twoFactorResets = mutableListOf<TwoFactorReset>()

    /** The banks the exchange pays out to, by country: code → name. Other countries type the bank's name. */
    val banks = mapOf(
        "SG" to listOf("DBSSSGSG" to "DBS Bank", "OCBCSGSG" to "OCBC Bank", "UOVBSGSG" to "UOB"),
        "VN" to listOf("BFTVVNVX" to "Vietcombank", "ICBVVNVX" to "VietinBank"),
    )

    override fun register(server: ExchangeServer) = with(server) {
        val book = state.trade
        route("DELETE", "credit_cards/{uuid}") { call ->
            val cards = book.cards[call.user()]
            if (cards?.removeIf { it.uuid == call.params["uuid"] } != true) {
                throw ExchangeServer.ApiError(404, "Card not found.", "not_found")
            }
            ok(mapOf("message" to "Your card was removed."))
        }
        route("PUT", "credit_cards/{uuid}/set_primary_card") { call ->
            val cards = book.cards[call.user()].orEmpty()
            val card = cards.firstOrNull { it.uuid == call.params["uuid"] }
                ?: throw ExchangeServer.ApiError(404, "Card not found.", "not_found")
            book.cards[call.user()] = (listOf(card) + (cards - card)).toMutableList()
            ok(mapOf("message" to "This card is now your primary card."))
        }
        route("GET", "global_bank_infos") { call ->
            call.user()
            ok(banks[call.query("country_code")].orEmpty().map { (code, name) -> mapOf("code" to code, "name" to name) })
        }
        route("POST", "2fa/reset_twofa") { call ->
            val user = call.user()
            val part = multipartFile(call, "image")
                ?: throw ExchangeServer.ApiError(422, "Attach a picture.", "invalid_params")
            twoFactorResets += TwoFactorReset(user, part.first, part.second)
            ok(mapOf("message" to "Your request to disable 2FA was sent."))
        }
    }

    /** The file name and bytes of the multipart form field [name] of the request, if it holds one. */
    private fun multipartFile(call: ExchangeServer.Call, name: String): Pair<String, ByteArray>? {
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() } ?: return null
        val body = call.request.body.readByteArray()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").firstNotNullOfOrNull { section ->
            val headerEnd = section.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@firstNotNullOfOrNull null
            val headers = section.substring(0, headerEnd)
            if ("name=\"$name\"" !in headers) return@firstNotNullOfOrNull null
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1).orEmpty()
            fileName to section.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }
}
