/*
 * Stand-in for the exchange backend: the account's own endpoints — the funds it still holds
 * (`available_accounts`), locking and closing it with its password (a locked or closed account
 * loses its sessions and can't sign in again), and the points system's rewards: the points (ten a
 * check-in, plus those granted, less those spent), the gifts they buy, and the awards (vouchers
 * with a trade promo code) the user holds, the points history, the redeem codes of reward campaigns,
 * and the affiliate programme (applying a friend's referral code, the users referred), and the
 * referral programme v4: each account's referral links (the first, under its referral code, is its
 * default), with the share of the commission a friend gets, switched on or off, renamed, made the
 * default, inviting emails with one, applying a friend's link code, the friends each link brought
 * and the commissions: COMMISSION_RATE percent of the fee of each filled order of a referred friend,
 * less the friend's share of the link they used; and the source of funds: the income verification the exchange
 * asks of an account, and the proof of income it sends (`user_verification/submit_poi`, kept, not read).
 */
package com.valvirio.stub

import java.math.BigDecimal
import java.time.LocalDate

object AccountEndpoints : EndpointFamily {
    /** A gift of the catalogue: the points it costs and the fee discount its voucher gives. */
    class Gift(val id: Int, val title: String, val requiredPoints: Int, val feeOff: BigDecimal)

    /** An award the user holds: a voucher whose [code] takes [gift]'s discount off a trade's fee. */
    class Award(val id: Int, val code: String, val gift: Gift, val expiresOn: LocalDate)

    val gifts = listOf(Gift(1, "50% off trading fees", 100, BigDecimal("0.5")), Gift(2, "Free trade", 300, BigDecimal.ONE))
    val grantedPoints = HashMap<ExchangeState.Account, Int>()
    val spentPoints = HashMap<ExchangeState.Account, Int>()
    val awards = HashMap<ExchangeState.Account, MutableList<Award>>()
    private var nextAward = 1

    /** Who referred each account (by a referral code it applied), and when. */
    val referrers = HashMap<ExchangeState.Account, Pair<ExchangeState.Account, LocalDate>>()
    /** Redeem codes of the reward campaigns and the points each gives, once per account. */
    val redeemCodes = mapOf("WELCOME50" to 50, "TRADE100" to 100)
    val redeemedCodes = HashMap<ExchangeState.Account, MutableSet<String>>()

    /** A referral link of [owner]: its [code], the share of the commission a friend gets, whether it still refers. */
    class Link(val id: Int, val owner: ExchangeState.Account, var label: String, val code: String, val friendRatio: Int, var enabled: Boolean = true)

    val links = ArrayList<Link>()
    val defaultLinks = HashMap<ExchangeState.Account, Link>()
    /** The link each referred account applied. */
    val referredBy = HashMap<ExchangeState.Account, Link>()
    /** The emails invited with each link. */
    val invitations = HashMap<Link, MutableList<String>>()
    private var nextLink = 1
    private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    /** [user]'s links; the first, under the account's referral code, is made on first use as the default. */
    fun linksOf(user: ExchangeState.Account): List<Link> {
        if (user !in defaultLinks) Link(nextLink++, user, "My referral link", user.referralCode, 0).also { links += it; defaultLinks[user] = it }
        return links.filter { it.owner === user }
    }

    private fun ExchangeServer.Call.link(): Link = linksOf(user()).firstOrNull { it.id.toString() == params["id"] }
        ?: throw ExchangeServer.ApiError(404, "This referral link does not exist.", "not_found")

    private fun ExchangeServer.Call.json(link: Link) = mapOf("id" to link.id.toString(), "label" to link.label, "code" to link.code,
        "url" to request.requestUrl!!.newBuilder().encodedPath("/signup").query(null).addQueryParameter("referral_code", link.code).build().toString(),
        "share_message" to "Join me on the exchange with my code ${link.code}:", "friend_ratio" to link.friendRatio, "enabled" to link.enabled,
        "is_default" to (defaultLinks[link.owner] === link), "referred_users" to referredBy.values.count { it === link })

    /** The part of a referred friend's trading fees that the referrer earns, in percent (`commission_rate`). */
    const val COMMISSION_RATE = 20

    /** A commission: [percent] of the fee of [order], earned on [friend]'s trade. */
    class Commission(val friend: ExchangeState.Account, order: TradeEndpoints.Order, percent: Int, state: ExchangeState) {
        val currency: String = order.quote.counter
        val amount: BigDecimal = state.scale(order.quote.fee.multiply(BigDecimal(percent)).movePointLeft(2), currency)
        val date: LocalDate = java.time.Instant.ofEpochMilli(order.quote.expiresAt - TradeEndpoints.QUOTE_SECONDS * 1000)
            .atZone(java.time.ZoneId.systemDefault()).toLocalDate()
    }

    /** The commissions on the filled orders of the [friends] (each with the percent of the fee earned on it), newest first. */
    fun commissions(state: ExchangeState, friends: Map<ExchangeState.Account, Int>): List<Commission> =
        state.trade.orders.values.reversed().filter { it.status == 6 && it.quote.account in friends }
            .map { Commission(it.quote.account, it, friends.getValue(it.quote.account), state) }

    /** Emails of the accounts the exchange asks to view the risk (DPT) warning before they go on; viewing it takes them off. */
    val riskWarningDue = HashSet<String>()

    /** Income verification status (`income_verification_*`) by email, where the exchange asked for the source of funds. */
    val incomeVerification = HashMap<String, String>()
    /** The proofs of income each email sent: file name and bytes. */
    val incomeDocuments = HashMap<String, MutableList<Pair<String, ByteArray>>>()

    fun points(user: ExchangeState.Account) = user.checkIns.size * 10 + (grantedPoints[user] ?: 0) - (spentPoints[user] ?: 0)

    /** Gives [user] the award of [gift], its code registered as a trade voucher. */
    fun grant(state: ExchangeState, user: ExchangeState.Account, gift: Gift): Award {
        val id = nextAward++
        val award = Award(id, "GIFT%04d".format(id), gift, LocalDate.now().plusDays(30))
        state.trade.vouchers[award.code] = "reduce_fee" to gift.feeOff
        awards.getOrPut(user) { mutableListOf() } += award
        return award
    }

    private fun json(award: Award) = mapOf("id" to award.id.toString(), "quantity" to 1, "detail" to mapOf(
        "code" to award.code, "type" to "reduce_fee", "expired_at" to award.expiresOn.toString(),
        "content" to mapOf("name" to award.gift.title, "description" to "Takes ${award.gift.feeOff.movePointRight(2).toInt()}% off the fee of one trade.")))

    override fun register(server: ExchangeServer) = with(server) {
        route("GET", "available_accounts") { call ->
            val user = call.user()
            val fiat = state.countryFiat[user.country] ?: "SGD"
            ok(user.balances.filter { it.value.signum() > 0 }.map { (symbol, amount) ->
                val currency = state.currencies.firstOrNull { it.symbol == symbol }
                val worth = if (currency?.type == "fiat") {
                    state.scale(amount.multiply(state.fiatPerUsd.getValue(fiat)).divide(state.fiatPerUsd[symbol] ?: BigDecimal.ONE, 8, java.math.RoundingMode.HALF_UP), fiat)
                } else amount.multiply(state.sellPrice(symbol, fiat))
                mapOf("currency" to symbol, "name" to currency?.name, "currency_type" to currency?.type, "balance" to amount,
                    "base_balance" to worth, "base_currency" to fiat, "image_url" to null)
            })
        }
        route("GET", "ps/point_accounts/current_user_account") { call -> ok(mapOf("points" to points(call.user()))) }
        route("GET", "ps/awards/gift") { call ->
            val user = call.user()
            ok(gifts.map { mapOf("id" to it.id, "title" to it.title, "category" to "voucher", "required_points" to it.requiredPoints,
                "points" to it.requiredPoints, "is_redeemed" to (points(user) >= it.requiredPoints), "is_active" to true) })
        }
        route("POST", "ps/awards/purchase_gift") { call ->
            val user = call.user()
            val required = call.body.get("required_points")?.asInt ?: throw ExchangeServer.ApiError(422, "Choose a gift.", "invalid_params")
            val gift = call.body.get("award_id")?.asInt?.let { id -> gifts.firstOrNull { it.id == id } } ?: gifts.firstOrNull { it.requiredPoints == required }
                ?: throw ExchangeServer.ApiError(422, "This gift is not available.", "invalid_gift")
            if (points(user) < gift.requiredPoints) throw ExchangeServer.ApiError(422, "You don't have enough points.", "insufficient_points")
            spentPoints[user] = (spentPoints[user] ?: 0) + gift.requiredPoints
            val award = grant(state, user, gift)
            ok(mapOf("data" to mapOf("display_name" to gift.title, "item_detail" to mapOf("name" to gift.title, "reward_type" to "voucher",
                "expired_at" to award.expiresOn.toString()))))
        }
        route("GET", "affiliates/info") { call ->
            val user = call.user()
            val link = call.request.requestUrl!!.newBuilder().encodedPath("/signup").query(null).addQueryParameter("referral_code", user.referralCode).build()
            ok(mapOf("code" to user.referralCode, "referral_code" to user.referralCode, "referral_link" to link.toString(),
                "title" to "Invite friends, earn commissions", "referral_count" to referrers.values.count { it.first === user },
                "referred_by" to referrers[user]?.first?.referralCode, "share_content" to mapOf("message" to "Join me on the exchange with my code ${user.referralCode}:")))
        }
        route("POST", "affiliates/apply_refer_code") { call ->
            val user = call.user()
            val code = call.field("referral_code")?.trim().orEmpty()
            val referrer = state.accounts.values.firstOrNull { it.referralCode == code && it !== user }
                ?: throw ExchangeServer.ApiError(422, "This referral code is not valid.", "invalid_referral_code")
            if (user in referrers) throw ExchangeServer.ApiError(422, "You have applied a referral code already.", "referral_code_applied")
            referrers[user] = referrer to LocalDate.now()
            ok(mapOf("message" to "The referral code is applied."))
        }
        route("GET", "affiliates/referred_users") { call ->
            val user = call.user()
            ok(referrers.filterValues { it.first === user }.map { (friend, by) -> mapOf("info" to mapOf("name" to friend.email, "created_at" to by.second.toString())) })
        }
        route("GET", "affiliates/commission_history") { call ->
            val user = call.user()
            val friends = referrers.filterValues { it.first === user }.mapValues { COMMISSION_RATE }
            ok(mapOf("items" to commissions(state, friends).map {
                mapOf("date" to it.date.toString(), "info" to it.friend.email, "amount" to it.amount.toPlainString(),
                    "currency" to it.currency, "created_at" to it.date.toString())
            }))
        }
        route("GET", "referral/programs/get_settings") { call ->
            ok(mapOf("commission_rate" to COMMISSION_RATE, "friend_ratio_options" to listOf(0, 5, 10), "max_links" to 10, "kyc_verified" to (call.user().kycStep == "finished")))
        }
        route("GET", "referral/programs") { call -> ok(linksOf(call.user()).map { call.json(it) }) }
        route("POST", "referral/programs") { call ->
            val user = call.user()
            val label = call.field("label")?.trim().orEmpty()
            val ratio = call.field("friend_ratio")?.toIntOrNull() ?: 0
            if (label.isEmpty()) throw ExchangeServer.ApiError(422, "The link needs a name.", "invalid_label")
            if (ratio !in listOf(0, 5, 10)) throw ExchangeServer.ApiError(422, "This share is not offered.", "invalid_friend_ratio")
            if (linksOf(user).size >= 10) throw ExchangeServer.ApiError(422, "You have the most links you can have.", "too_many_links")
            val link = Link(nextLink++, user, label, "%s-%d".format(user.referralCode, nextLink - 1), ratio)
            links += link
            ok(call.json(link))
        }
        route("PUT", "referral/programs/{id}") { call ->
            val link = call.link()
            call.field("label")?.trim()?.takeIf { it.isNotEmpty() }?.let { link.label = it }
            call.field("enabled")?.let { enabled ->
                if (enabled != "true" && defaultLinks[link.owner] === link)
                    throw ExchangeServer.ApiError(422, "Your default link can't be deactivated.", "default_link")
                link.enabled = enabled == "true"
            }
            ok(call.json(link))
        }
        route("POST", "referral/programs/{id}/set_default") { call ->
            val link = call.link()
            if (!link.enabled) throw ExchangeServer.ApiError(422, "Activate the link first.", "link_disabled")
            defaultLinks[link.owner] = link
            ok(mapOf("message" to "Your default link is set."))
        }
        route("POST", "referral/programs/{id}/invite") { call ->
            val link = call.link()
            val emails = call.body.getAsJsonArray("emails")?.map { it.asString.trim() }.orEmpty()
            if (emails.isEmpty()) throw ExchangeServer.ApiError(422, "Enter an email to invite.", "invalid_email")
            emails.firstOrNull { !emailPattern.matches(it) }?.let { throw ExchangeServer.ApiError(422, "$it is not an email.", "invalid_email") }
            invitations.getOrPut(link) { mutableListOf() } += emails
            ok(mapOf("message" to "Your invitations have been sent."))
        }
        route("GET", "referral/programs/statistics") { call ->
            val user = call.user()
            ok(mapOf("referred_users" to referredBy.values.count { it.owner === user }, "total_commission" to "0"))
        }
        route("POST", "referral/programs/apply_referral_code") { call ->
            val user = call.user()
            val code = call.field("referral_code")?.trim().orEmpty()
            val owner = state.accounts.values.firstOrNull { it.referralCode == code }?.also { linksOf(it) }
            val link = links.firstOrNull { it.code == code && it.enabled && it.owner !== user && (owner == null || it.owner === owner) }
                ?: throw ExchangeServer.ApiError(422, "This referral code is not valid.", "invalid_referral_code")
            if (user in referrers) throw ExchangeServer.ApiError(422, "You have applied a referral code already.", "referral_code_applied")
            referrers[user] = link.owner to LocalDate.now()
            referredBy[user] = link
            ok(mapOf("message" to "The referral code is applied."))
        }
        route("GET", "users/my_referrer") { call ->
            val referrer = referrers[call.user()]?.first
            ok(mapOf("referral_code" to (referredBy[call.user()]?.code ?: referrer?.referralCode), "email" to referrer?.email))
        }
        route("GET", "referral/referred_users") { call ->
            val user = call.user()
            ok(referredBy.filterValues { it.owner === user && (call.query("program_id") ?: it.id.toString()) == it.id.toString() }
                .map { (friend, _) -> mapOf("email" to friend.email, "created_at" to referrers[friend]?.second.toString()) })
        }
        route("GET", "referral/commission_histories") { call ->
            val user = call.user()
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val perPage = call.query("per_page")?.toIntOrNull() ?: 50
            val friends = referredBy.filterValues { it.owner === user && (call.query("program_id") ?: it.id.toString()) == it.id.toString() }
                .mapValues { COMMISSION_RATE - it.value.friendRatio }
            ok(commissions(state, friends).drop((page - 1) * perPage).take(perPage).map {
                mapOf("email" to it.friend.email, "amount" to it.amount.toPlainString(), "currency" to it.currency, "created_at" to it.date.toString())
            })
        }
        route("GET", "point_systems/tcs") { call ->
            ok(mapOf("url" to call.request.requestUrl!!.newBuilder().encodedPath("/point_system_terms").query(null).build().toString()))
        }
        route("POST", "reward_campaigns/redeem") { call ->
            val user = call.user()
            val code = call.field("token")?.trim()?.uppercase().orEmpty()
            val points = redeemCodes[code] ?: throw ExchangeServer.ApiError(422, "This code is not valid.", "invalid_code")
            if (!redeemedCodes.getOrPut(user) { mutableSetOf() }.add(code)) throw ExchangeServer.ApiError(422, "You have redeemed this code already.", "code_redeemed")
            grantedPoints[user] = (grantedPoints[user] ?: 0) + points
            ok(mapOf("message" to "You received $points points."))
        }
        route("GET", "ps/history/earned") { call ->
            val user = call.user()
            val page = call.query("page")?.toIntOrNull() ?: 1
            val checkIns = user.checkIns.size * 10
            val granted = grantedPoints[user] ?: 0
            val total = checkIns + granted
            val categories = listOf("check_in" to ("Daily check-in" to checkIns), "campaign" to ("Campaigns" to granted)).filter { it.second.second > 0 }
                .associate { (key, value) -> key to mapOf("name" to value.first, "points" to value.second, "percentage" to value.second * 100 / total,
                    "color" to if (key == "check_in") "#4565AD" else "#7AC7C2") }
            val rows = user.checkIns.reversed().map { mapOf("title" to "Daily check-in", "amount" to "10", "date" to it, "is_positive" to true) }
            ok(mapOf("total" to total, "categories" to categories, "transactions" to rows.drop((page - 1) * 10).take(10)))
        }
        route("GET", "ps/history/spent") { call ->
            val user = call.user()
            val page = call.query("page")?.toIntOrNull() ?: 1
            val rows = awards[call.user()].orEmpty().reversed().map { mapOf("title" to it.gift.title, "amount" to it.gift.requiredPoints.toString(),
                "date" to it.expiresOn.minusDays(30).toString(), "is_positive" to false) }
            ok(mapOf("total" to (spentPoints[user] ?: 0), "transactions" to rows.drop((page - 1) * 10).take(10)))
        }
        route("GET", "ps/user_awards/all") { call -> ok(awards[call.user()].orEmpty().map(::json)) }
        route("GET", "ps/user_awards") { call ->
            val page = call.query("page")?.toIntOrNull() ?: 1
            ok(awards[call.user()].orEmpty().drop((page - 1) * 10).take(10).map(::json))
        }
        route("POST", "users/update") { call ->
            val user = call.user()
            if (call.query("viewed_dpt_warning") == "true") riskWarningDue.remove(user.email)
            ok(mapOf("message" to "Your profile has been updated."))
        }
        route("PUT", "user_verification/submit_poi") { call ->
            val user = call.user()
            val status = incomeVerification[user.email]
            if (status == null || "submitted" in status) throw ExchangeServer.ApiError(422, "No source of income is asked of this account.", "invalid_status")
            val file = multipartFile(call)?.takeIf { it.second.isNotEmpty() }
                ?: throw ExchangeServer.ApiError(422, "Attach a document that shows your source of income.", "missing_file")
            incomeDocuments.getOrPut(user.email) { mutableListOf() } += file
            incomeVerification[user.email] = if (status.endsWith("_require")) "income_verification_submitted_require" else "income_verification_submitted"
            ok(mapOf("message" to "Your source of income has been submitted."))
        }
        route("POST", "users/lock_account") { call ->
            val user = checkOwnPassword(call)
            user.locked = true
            state.sessions.values.removeAll { it === user }
            ok(mapOf("message" to "Your account has been locked."))
        }
        route("POST", "users/close_account") { call ->
            val user = checkOwnPassword(call)
            state.accounts.remove(user.email)
            state.sessions.values.removeAll { it === user }
            ok(mapOf("message" to "Your account has been closed."))
        }
    }

    private fun checkOwnPassword(call: ExchangeServer.Call): ExchangeState.Account {
        val user = call.user()
        if (call.field("password") != user.password) throw ExchangeServer.ApiError(422, "The password is incorrect.", "invalid_password")
        return user
    }

    /** The file name and bytes of the request's multipart file part, if it holds one. */
    private fun multipartFile(call: ExchangeServer.Call): Pair<String, ByteArray>? {
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() } ?: return null
        val text = String(call.request.body.readByteArray(), Charsets.ISO_8859_1)
        return text.split("--$boundary").firstNotNullOfOrNull { section ->
            val headerEnd = section.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@firstNotNullOfOrNull null
            val fileName = Regex("filename=\"([^\"]*)\"").find(section.substring(0, headerEnd))?.groupValues?.get(1) ?: return@firstNotNullOfOrNull null
            fileName to section.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }
}
