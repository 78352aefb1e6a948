package unnamed

/** The user's credit balance, kept in Preferences. */
object CreditManager {
    private const val KEY = "credit"

    fun getCredit(): Int = Preferences.getInstance().getInt(KEY, 0)

    fun add(n: Int) = Preferences.getInstance().putInt(KEY, maxOf(0, getCredit() + n))

    fun deduct(n: Int) = add(-n)
}

/** Credit amounts. */
object CreditConfig {
    @JvmField val inviteBonus: Int = 200
}
