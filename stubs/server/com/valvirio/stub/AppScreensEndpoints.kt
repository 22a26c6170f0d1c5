/*
 * Stand-in for the exchange backend: what the app screens of the shared layer change besides the
 * other families — the user's notifications (listing, marking read, clearing), the saved cards (removing one, choosing the card to pay with), the banks of each country and the requests
 * to switch 2FA off with a picture of the user, which the exchange's staff check later; the news feed
 * (articles, paged by 25, and the categories each user follows); the history of orders and wallet transactions
 * (fiat withdrawals, coin sends and receives) and cancelling a pending send.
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

    /** A notification of a user; `type` is event, trade, announcement or others; its time as the app's rows show it. */
    class Notice(val id: Int, val title: String, val content: String, val type: String, var isRead: Boolean = false,
                 val createdAt: String = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", java.util.Locale.US)))

    val notices = mutableMapOf<ExchangeState.Account, MutableList<Notice>>()
    private var lastNoticeId = 0

    /** Sends [user] a notification, newest first. */
    fun notify(user: ExchangeState.Account, title: String, content: String, type: String): Notice =
        Notice(++lastNoticeId, title, content, type).also { noticesOf(user).add(0, it) }

    /** A user's notifications; a new user finds a welcome announcement. */
    fun noticesOf(user: ExchangeState.Account) = notices.getOrPut(user) {
        mutableListOf(Notice(++lastNoticeId, "Welcome", "<p>Welcome to the exchange.</p>", "announcement"))
    }

    /** A category of the news feed, and an article the exchange publishes in one. */
    class NewsCategory(val id: Int, val name: String)
    class Article(val id: Int, val categoryId: Int, val title: String, val source: String, val publishedAt: String)

    val newsCategories = listOf(NewsCategory(1, "Market"), NewsCategory(2, "Bitcoin"), NewsCategory(3, "Regulation"))

    /** The published articles, newest first: ten in each category, an hour apart. */
    val articles: MutableList<Article> = (0 until 30).map { n ->
        val category = newsCategories[n % newsCategories.size]
        Article(n + 1, category.id, "${category.name} news ${n / newsCategories.size + 1}", "Valvirio Research",
            java.time.Instant.parse("2024-05-01T12:00:00Z").minusSeconds(3600L * n).toString())
    }.toMutableList()

    /** The categories each user follows; none followed shows every article. */
    val followedCategories = mutableMapOf<ExchangeState.Account, Set<Int>>()

    /**
     * A coin transaction of a user's wallet: a send, which the user may cancel while it is pending, or a
     * receive with its travel-rule state (the sender to verify, a refund to make, the refund made).
     */
    class CoinTransaction(
        val id: String, val user: ExchangeState.Account, val type: String, val currency: String, val amount: java.math.BigDecimal,
        val address: String, var status: String = "PENDING", val senderAddresses: List<String> = emptyList(),
        val vaspStatus: String = "NONE", val allowToVerify: Boolean = false, val refundable: Boolean = false,
        var refundTransactionId: String? = null,
    )

    val coinTransactions = mutableListOf<CoinTransaction>()

    override fun register(server: ExchangeServer) = with(server) {
        val book = state.trade
        // ---- history: the user's orders and wallet transactions (fiat withdrawals), newest first, by pages of 25
        route("GET", "order_histories") { call ->
            val user = call.user()
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            // The filters: pair (base and counter currency), sides and statuses (comma lists). Every record of the
            // stand-in is from this run, so within any period that ends now: from_time/to_time are not checked.
            val sides = call.query("side").list()
            val statuses = call.query("status").list()
            val orders = book.orders.values.filter { it.quote.account == user }.reversed().filter { order ->
                val q = order.quote
                call.query("base_currency").let { it.isNullOrEmpty() || it == q.base } &&
                    call.query("counter_currency").let { it.isNullOrEmpty() || it == q.counter } &&
                    (sides.isEmpty() || q.side in sides) && (statuses.isEmpty() || orderStatus(order.status) in statuses)
            }
            json(200, mapOf("items" to orders.drop((page - 1) * 25).take(25).map { order ->
                val q = order.quote
                mapOf("id" to order.id, "status" to order.status, "type" to "Order" + q.side.replaceFirstChar { it.uppercase() },
                    "base_currency" to q.base, "counter_currency" to q.counter, "amount" to q.get.toPlainString(),
                    "amount_currency" to if (q.side == "buy") q.base else q.counter, "price" to q.price.toPlainString(),
                    "fee" to q.fee.toPlainString())
            }))
        }
        route("GET", "transactions/wallet") { call ->
            val user = call.user()
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val withdrawals = WalletFlowEndpoints.withdrawals.filter { it.user == user }.reversed()
            val coins = coinTransactions.filter { it.user == user }.reversed()
            val types = call.query("type").list()
            val statuses = call.query("status").list()
            val currency = call.query("currency").orEmpty()
            val items = (coins.map { walletTransaction(it) } + withdrawals.map { walletTransaction(it) }).filter { item ->
                (types.isEmpty() || item["type"] in types) && (statuses.isEmpty() || item["status"] in statuses) &&
                    (currency.isEmpty() || item["currency"] == currency)
            }
            json(200, mapOf("items" to items.drop((page - 1) * 25).take(25)))
        }
        // The values the history's filters offer: what the user's orders and wallet transactions hold.
        route("GET", "transactions/meta_filter_data") { call ->
            val user = call.user()
            val coins = coinTransactions.filter { it.user == user }
            val withdrawals = WalletFlowEndpoints.withdrawals.filter { it.user == user }
            ok(mapOf(
                "types" to (coins.map { it.type } + withdrawals.map { "FIAT_WITHDRAWAL" }).distinct(),
                "statuses" to listOf("PENDING", "COMPLETED", "CANCELLED"),
                "currencies" to (coins.map { it.currency } + withdrawals.map { it.currency }).distinct(),
                "sides" to listOf("buy", "sell"),
                "order_statuses" to listOf("pending", "completed", "cancelled"),
                "pairs" to book.orders.values.filter { it.quote.account == user }.map { "${it.quote.base}/${it.quote.counter}" }.distinct()))
        }
        route("GET", "transactions/{id}") { call ->
            val user = call.user()
            coinTransactions.firstOrNull { it.user == user && it.id == call.params["id"] }?.let { coin ->
                return@route ok(walletTransaction(coin) + mapOf(
                    "destination" to coin.address, "cancellable" to (coin.type == "SEND" && coin.status == "PENDING"),
                    "sender_addresses" to coin.senderAddresses, "refund_transaction_id" to coin.refundTransactionId,
                    "additional_information" to if (coin.type != "RECEIVE") null else mapOf(
                        "transactionId" to coin.id, "vaspName" to "", "senderName" to "", "transactionVaspStatus" to coin.vaspStatus,
                        "allowToVerify" to coin.allowToVerify, "refundable" to (coin.refundable && coin.refundTransactionId == null),
                        "hasDestinationTag" to false, "dtOrMemoLabel" to "", "currency" to coin.currency,
                        "isDepositExceeded" to false, "formattedThreshold" to "")))
            }
            val withdrawal = WalletFlowEndpoints.withdrawals.firstOrNull { it.user == user && it.id == call.params["id"] }
                ?: throw ExchangeServer.ApiError(404, "Transaction not found.", "not_found")
            val bank = withdrawal.bankAccount
            ok(walletTransaction(withdrawal) + mapOf(
                "fee" to WalletFlowEndpoints.withdrawalFee[withdrawal.currency]?.toPlainString(),
                "destination" to "${bank.bankName} ${bank.accountNumber}", "cancellable" to false))
        }
        // A pending send of the user's is cancelled; its coins stay in the wallet.
        route("DELETE", "cryptos_withdrawals/cancel_transaction") { call ->
            val user = call.user()
            val id = (gson.fromJson(call.request.body.readUtf8(), Map::class.java) ?: emptyMap<String, Any>())["send_transaction_id"]
            val send = coinTransactions.firstOrNull { it.user == user && it.type == "SEND" && it.id == id }
                ?: throw ExchangeServer.ApiError(404, "Transaction not found.", "not_found")
            if (send.status != "PENDING") throw ExchangeServer.ApiError(422, "This transaction can no longer be cancelled.", "invalid_status")
            send.status = "CANCELLED"
            ok(mapOf("message" to "Your transaction was cancelled."))
        }
        route("GET", "articles") { call ->
            val followed = followedCategories[call.user()].orEmpty()
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val shown = articles.filter { followed.isEmpty() || it.categoryId in followed }
            json(200, mapOf("items" to shown.drop((page - 1) * 25).take(25).map {
                mapOf("id" to it.id, "title" to it.title, "link" to "https://news.exchange.example/articles/${it.id}",
                    "source" to it.source, "image_url" to null, "published_at" to it.publishedAt)
            }))
        }
        route("GET", "article_categories") { call ->
            val followed = followedCategories[call.user()].orEmpty()
            json(200, mapOf("categories" to newsCategories.map { mapOf("id" to it.id, "name" to it.name, "is_selected" to (it.id in followed)) }))
        }
        route("POST", "article_categories") { call ->
            val user = call.user()
            val chosen = call.body.getAsJsonArray("categories")?.map { it.asJsonObject }.orEmpty()
                .filter { it.get("is_selected")?.takeUnless { v -> v.isJsonNull }?.asBoolean == true }
                .mapNotNull { it.get("id")?.asInt }.filter { id -> newsCategories.any { it.id == id } }.toSet()
            followedCategories[user] = chosen
            json(200, mapOf("categories" to newsCategories.filter { it.id in chosen }.map { mapOf("id" to it.id, "name" to it.name, "is_selected" to true) }))
        }
        route("GET", "notifications") { call ->
            val all = noticesOf(call.user())
            val type = call.query("type")
            val status = call.query("status")
            val chosen = all.filter { (type == null || it.type == type) && (status != "unread" || !it.isRead) }
            val perPage = call.query("per_page")?.toIntOrNull() ?: 20
            val page = call.query("page")?.toIntOrNull() ?: 1
            ok(mapOf(
                "unread_count" to all.count { !it.isRead },
                "notifications" to chosen.drop((page - 1) * perPage).take(perPage).map {
                    mapOf("id" to it.id, "title" to it.title, "content" to it.content, "type" to it.type,
                        "is_read" to it.isRead, "created_at" to it.createdAt)
                }
            ))
        }
        route("PUT", "notifications/seen") { call ->
            val ids = noticeIds(call)
            noticesOf(call.user()).filter { ids == null || it.id in ids }.forEach { it.isRead = true }
            ok(mapOf("message" to "Marked as read."))
        }
        route("PUT", "notifications/clear") { call ->
            val ids = noticeIds(call)
            noticesOf(call.user()).removeAll { ids == null || it.id in ids }
            ok(mapOf("message" to "Deleted."))
        }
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

    /** A fiat withdrawal as a wallet transaction: pending until the exchange pays it out. */
    private fun walletTransaction(withdrawal: WalletFlowEndpoints.Withdrawal) = mapOf(
        "id" to withdrawal.id, "type" to "FIAT_WITHDRAWAL", "status" to "PENDING", "currency" to withdrawal.currency,
        "amount" to withdrawal.amount.toPlainString())

    private fun walletTransaction(coin: CoinTransaction) = mapOf(
        "id" to coin.id, "type" to coin.type, "status" to coin.status, "currency" to coin.currency, "amount" to coin.amount.toPlainString())

    /** An order's status as the history filters name it: 6 filled, -1 failed, else still in progress. */
    private fun orderStatus(status: Int) = when (status) {
        6 -> "completed"
        -1 -> "cancelled"
        else -> "pending"
    }

    /** A comma list of a query parameter's values; empty without one. */
    private fun String?.list() = orEmpty().split(',').filter { it.isNotEmpty() }

    /** The `ids` of a seen/clear request's body; null (all of them) without a body. */
    private fun ExchangeServer.noticeIds(call: ExchangeServer.Call): Set<Int>? {
        val body = call.request.body.readUtf8().takeIf { it.isNotBlank() } ?: return null
        return (gson.fromJson(body, Map::class.java)["ids"] as? List<*>)?.map { (it as Number).toInt() }?.toSet()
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
