/*
 * Keeps one SDK object per normalized name in a shared registry guarded by a lock, usually keyed
 * by the host app's package name, and ties it to app-wide state held in AppPreferences. Building
 * an instance saves its configuration as JSON. If the saved sync settings turn custom settings
 * off, it logs the device in, creating or fetching a driver record; if they turn them on, it
 * starts right away. start and stop flip the stopped flag, register or drop one static Bluetooth
 * receiver, send the alarm broadcast and stop the location service. Device registration chains a
 * fleet lookup by pin code into a device creation call, and both steps need a stored non-zero
 * driver id.
 */
package com.norvelin.sdk.client

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import com.google.android.gms.common.internal.Objects
import com.google.android.gms.common.internal.Preconditions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norvelin.sdk.client.configuration.Configuration
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.data.remote.ApiFactory
import com.norvelin.sdk.client.data.remote.ApiInterface
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.Recorder
import com.norvelin.sdk.client.models.Sync
import com.norvelin.sdk.client.models.api_response.Device
import com.norvelin.sdk.client.models.api_response.Driver
import com.norvelin.sdk.client.models.api_response.Fleet
import com.norvelin.sdk.client.models.api_response.Login
import com.norvelin.sdk.client.models.database.SensorData
import com.norvelin.sdk.client.permissions.Callback
import com.norvelin.sdk.client.permissions.PermissionUtil
import com.norvelin.sdk.client.receiver.AlarmReceiver
import com.norvelin.sdk.client.receiver.BluetoothReceiver
import com.norvelin.sdk.client.services.AccelerometerService
import com.norvelin.sdk.client.services.LocationUpdatesService
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.sdk.client.utils.DeviceInfo
import com.norvelin.sdk.client.utils.ServiceUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class MotionSSDK(
    context: Context,
    val name: String,
    configuration: Configuration
) : Serializable {
    private lateinit var api: ApiInterface
    private lateinit var mContext: Context
    /**
     * Assigned last in init from LocationUpdatesService.locFlow and returned as is by
     * getMutableLocationFlow.
     */
    private val mutableLocationFlow: MutableStateFlow<Location>

    /**
     * Null only until init calls setConfiguration; these property initializers run before the init
     * block because that block is declared after them.
     */
    private var configuration: Configuration? = null
    private var recorder: Recorder? = null
    /**
     * Cleared by start and set by stop; both isStopped members read it, the one taking a context
     * through the registered instance.
     */
    private var stopped = false
    /**
     * Read from the sync section of the stored configuration on each call, so it is null when no
     * configuration has been saved.
     */
    fun getVersion(): String? {
        return syncParams?.appVersion
    }

    /**
     * Two instances are equal when their names match, whatever their configuration, which fits the
     * registry's one-instance-per-name rule; hashCode hashes the same name, so the two agree.
     */
    override fun equals(other: Any?): Boolean {
        return (other is MotionSSDK) && name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return Objects.toStringHelper(this).add("name", name).add("configuration", configuration)
            .toString()
    }

    /**
     * The receiver field lives in the companion object, so at most one Bluetooth receiver is kept
     * across all instances, and it listens only for connection state changes.
     */
    private fun configureBluetoothReceiver() {
        // A receiver that an earlier start left registered goes before the new one takes its place.
        bluetoothReceiver?.let { applicationContext!!.unregisterReceiver(it) }
        bluetoothReceiver = BluetoothReceiver()
        val filter = IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        // Registered on the shared application context, so stop unregisters the same static
        // receiver, if a start registered one.
        applicationContext!!.registerReceiver(bluetoothReceiver, filter)
    }

    fun start() {
        log.info("onStart SDK")
        LoggerHelper.registerWithAnalytics("sdk_start", "MotionSDK")
        stopped = false
        // Copied to a local so the null check stays valid, since the companion field is a mutable
        // var.
        val callback = callback
        if (callback != null) {
            // Without location permission, the request callback fires and then the denied
            // callback, and the recorder is marked Not Granted; gpsStatus fires in both cases.
            if (!PermissionUtil.hasLocationPermission(mContext)) {
                callback.requestPermission?.execute(null)
                callback.permissionDenied?.execute(null)
                recorder?.auth = "Not Granted"
            } else {
                recorder?.auth = "Granted"
            }
            callback.gpsStatus?.execute(null)
        }
        Log.d("OnStart", "setting alarm")

        /**
         * BLUETOOTH RECORDER
         */
        configureBluetoothReceiver()
        AlarmReceiver.sendBroadcast(mContext, false)
    }

    fun resume() {
        log.info("onResume SDK")
    }

    /**
     * Sets the flag before teardown, then removes the shared Bluetooth receiver if there is one
     * and stops LocationUpdatesService.
     */
    fun stop() {
        log.info("onDestroy SDK")
        LoggerHelper.registerWithAnalytics("sdk_destroy", "MotionSDK")
        stopped = true

        /**
         * UNREGISTER BLUETOOTH
         * */
        bluetoothReceiver?.let { applicationContext!!.unregisterReceiver(it) }
        // Nulling the field stops a second stop, or the next start, from unregistering a receiver
        // that is already gone, which Android answers with IllegalArgumentException.
        bluetoothReceiver = null
        ServiceUtils.stopService(mContext, LocationUpdatesService::class.java)
    }

    val isStopped: Boolean
        get() = stopped

    fun getConfiguration(): Configuration? {
        return configuration
    }

    /**
     * The local identifier from DeviceInfo, which also serves as the login username. The companion
     * deviceId is a different value: the server device id that getDevice saves. Inside this class,
     * this property shadows the companion one.
     */
    val deviceId: String
        get() {
            return DeviceInfo.getDeviceId(mContext, AppPreferences.sharedPreferences)
        }

    fun getRecorder(): Recorder? {
        return recorder
    }

    /**
     * The JSON copy is what syncParams, getVersion and currentConfiguration read, so both copies
     * must be set together.
     */
    private fun setConfiguration(configuration: Configuration) {
        this.configuration = configuration
        AppPreferences.configuration = Gson().toJson(configuration)
    }

    private fun authenticateUser(context: Context) {
        val driverId: Long? = AppPreferences.driverId

        /**
         * Get Driver, if driver does not exist we will create it
         */
        val deviceId = DeviceInfo.getDeviceId(context, AppPreferences.sharedPreferences)
        var password = AppPreferences.password
        // The first run makes a random password; later runs reuse the stored one so the
        // credential stays stable across launches.
        if (password == null) {
            password = UUID.randomUUID().toString()
        }
        // The local device id doubles as the username, so each device gets its own account.
        val credential = hashMapOf("username" to deviceId, "password" to password)
        AppPreferences.username = deviceId
        AppPreferences.password = password
        // Log in to get token
        val single = api.login(credential).doOnSuccess { login ->
            AppPreferences.token = login.accessToken
            AppPreferences.refreshToken = login.refreshToken
        }

        // Do not exist driver
        val createDriver = api.createDriver(credential).doOnSuccess { driver -> AppPreferences.driver = driver }.flatMap {
            // After create it we need to authenticate user for getting token
            single
        }

        // Fetch driver if exists
        val fetchDriver =
            single.flatMap { api.fetchDriver(deviceId) }.doOnSuccess { driver ->
                AppPreferences.driver = driver
            }.map { Login(AppPreferences.token!!) }

        // Only a stored driver id of exactly 0 takes the create path; null or any other value just
        // logs in. Singles are lazy, so the login request runs only when subscribed. In the create
        // path, any error, from creation or from the login after it, switches to fetchDriver,
        // which logs in again.
        if (driverId == null || driverId != 0L) {
            Log.d("Login", "Login tried")
            // The result is ignored because doOnSuccess has already stored the tokens; failures
            // are only logged.
            single.subscribeOn(Schedulers.io())
                .subscribe({ r: Login? -> }) { e: Throwable ->
                    Log.d(
                        "Login",
                        e.message.toString()
                    )
                }
        } else {
            createDriver.onErrorResumeNext { _: Throwable -> fetchDriver }.subscribeOn(Schedulers.io()).subscribe(
                { r: Login? -> }
            ) { e: Throwable ->
                Log.d(
                    "AuthenticateUser",
                    e.message.toString()
                )
            }
        }
    }

    /**
     * Fails at once, without calling the server, when the stored driver id is null or 0. Any
     * failure after that point, including one from getDevice, is replaced by a generic Invalid
     * Code error, so callers never see the server's message.
     */
    private fun createDevice(pinCode: String): Single<Device> {
        val driverId: Long? = AppPreferences.driverId
        return if (driverId == null || driverId == 0L) {
            Single.error(Exception("There is communication problem with the server, try again"))
        } else {
            api.fleet(pinCode)
                .doOnSuccess { fleet ->
                    AppPreferences.customerId = fleet.customerId
                    AppPreferences.fleetName = fleet.displayName
                }
                .flatMap { fleet: Fleet -> getDevice(fleet.id) }
                .onErrorResumeNext { _: Throwable -> Single.error<Device>(Exception("Invalid Code")) }
        }
    }

    private fun getDevice(fleetId: Long): Single<Device> {
        val driverId: Long? = AppPreferences.driverId
        return if (driverId == null || driverId == 0L) {
            Single.error(Exception("There is communication problem with the server, try again"))
        } else {
            // Example: username abc and a Date hash of 12345 give abc-trips-12345; the hash comes
            // from the current time in milliseconds.
            val customerKey = AppPreferences.username + "-trips-" + Date().hashCode()
            val body = hashMapOf<String, Any>(
                "driver_id" to driverId,
                "fleet_id" to fleetId,
                "customer_foreign_key" to customerKey,
                "os" to "Android",
                "name" to Build.MODEL,
                "version" to Build.VERSION.RELEASE
            )
            api.createDevice(body).doOnSuccess { device ->
                AppPreferences.deviceId = device.id
                AppPreferences.customerForeignKey = device.organizationDeviceIdentifier
            }.onErrorResumeNext { e: Throwable ->
                Log.d("DEVICE", "CANNOT CREATE")
                // Rewraps the error with only its message; when called through createDevice, that
                // message is then replaced by Invalid Code.
                Single.error<Device>(Exception(e.message))
            }
        }
    }

    val currentConfiguration: String?
        get() {
            val sync = syncParams ?: return null
            // Writes only the Sync fields marked with @Expose; returns null when no configuration
            // is stored.
            return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(
                sync,
                Sync::class.java
            )
        }

    /**
     * Hands out the service's latest-value flow directly; nothing here starts the service.
     */
    fun locationFlow(): Flow<Location?> {
        return LocationUpdatesService.LATEST_LOCATION
    }

    fun accSensorFlow(): Flow<SensorData?> {
        return AccelerometerService.LATEST_VALUE
    }

    fun getMutableLocationFlow(): MutableStateFlow<Location> {
        return mutableLocationFlow
    }

    private val syncParams: Sync?
        get() {
            val sync = AppPreferences.configuration ?: return null
            // Parses the stored JSON on every read instead of using the configuration field.
            val params = Gson().fromJson<Configuration>(sync, Configuration::class.java)
            return params.sync
        }

    companion object {
        private val log = LoggerHelper.getLogger(MotionSSDK::class.java)
        const val DEVICE_ID = "DEVICE"
        private val lock = Any()

        /**
         * Keyed by normalized name; all reads and writes in this companion happen under lock.
         */
        val INSTANCES: MutableMap<String, MotionSSDK> = ArrayMap()
        /**
         * Shared by all instances: start and stop manage this receiver, and start reads callback.
         */
        var bluetoothReceiver: BroadcastReceiver? = null
        var callback: Callback? = null

        /**
         * Set by the three-argument initializeApp before an instance is built; reading it earlier
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var applicationContext: Context

        /**
         * Throws instead of returning null for an unknown name, with a message such as "MotionSSdk
         * with name foo doesn't exist. Available app names: a, b"; with an empty registry, the
         * names part is empty. The name is normalized first, so whitespace around it is ignored.
         */
        @Throws(IllegalStateException::class)
        fun getInstance(name: String): MotionSSDK? {
            synchronized(lock) {
                if (INSTANCES[normalize(name)] == null) {
                    val allAppNames = allAppNames
                    val availableAppNames =
                        if (allAppNames.isEmpty()) "" else "Available app names: " + TextUtils.join(
                            ", ",
                            allAppNames
                        )
                    val errorMessage =
                        String.format("MotionSSdk with name %s doesn't exist. %s", name, availableAppNames)
                    throw IllegalStateException(errorMessage)
                }
                return INSTANCES[normalize(name)]
            }
        }

        fun initializeApp(
            context: Context,
            configuration: Configuration,
            name: String
        ): MotionSSDK? {
            val normalizedName = normalize(name)
            // Falls back to the given context when it has no application context.
            applicationContext = if (context.applicationContext == null) {
                context
            } else {
                context.applicationContext
            }
            val motionsSDK: MotionSSDK
            synchronized(lock) {
                // For a duplicate name, checkState throws IllegalStateException and nothing is
                // registered. The constructor runs inside the lock, so its login or start begins
                // while the registry is locked; the network calls are subscribed on the io
                // scheduler.
                Preconditions.checkState(
                    INSTANCES.containsKey(normalizedName) == false,
                    "MotionSSdk name $normalizedName already exists!"
                )
                Preconditions.checkNotNull(applicationContext, "Application context cannot be null.")
                motionsSDK = MotionSSDK(applicationContext, normalizedName, configuration)
                INSTANCES[normalizedName] = motionsSDK
            }
            return motionsSDK
        }

        /**
         * Initializes the default {@link MotionSSdk} instance using the stored configuration,
         * or the configuration from resources if none is stored.
         *
         * @param context the desired context for a MotionSSdk application. If
         * `context.getApplicationContext()` does not return null then that will be the instance in the
         * MotionS SDK instance.
         *
         * @return MotionSSDK instance
         */
        fun initializeApp(context: Context): MotionSSDK? {
            // The lock is reentrant, so the nested getInstance and initializeApp calls, which take
            // it again, do not deadlock.
            synchronized(lock) {

                /**
                 * ANALYTICS CONFIGURATION
                 */
                LoggerHelper.configureAnalytics(context)
                LoggerHelper.configure(context)
                val name = getPackageName(context)
                if (INSTANCES.containsKey(name)) {
                    return getInstance(name)
                } else {
                    // A saved configuration wins over the resource default.
                    val configuration = if (AppPreferences.configuration == null) {
                        Configuration.fromResource(context)
                    } else {
                        Gson().fromJson(
                            AppPreferences.configuration,
                            Configuration::class.java
                        )
                    }

                    return initializeApp(context, configuration!!)
                }
            }
        }

        fun initializeApp(context: Context, config: Configuration): MotionSSDK? {
            synchronized(lock) {
                val name = getPackageName(context)
                if (INSTANCES.containsKey(name)) {
                    // An existing instance is not rebuilt, so login and start do not run again.
                    // The new config keeps the old notification message when one exists, and
                    // always takes the old timing values, even null ones; for example, an old
                    // update interval of 5000 replaces a new one of 1000.
                    val ssdk: MotionSSDK? = getInstance(name)
                    config.notificationMessage = ssdk?.configuration?.notificationMessage ?: config.notificationMessage
                    config.timeToStopActivityMilliseconds =
                        ssdk?.configuration?.timeToStopActivityMilliseconds
                    config.updateIntervalMilliseconds = ssdk?.configuration?.updateIntervalMilliseconds
                    config.wakeUpIntervalMilliseconds = ssdk?.configuration?.wakeUpIntervalMilliseconds
                    ssdk?.setConfiguration(config)
                    return ssdk
                } else {
                    return initializeApp(context, config, name)
                }
            }
        }

        fun createDevice(context: Context, pinCode: String): Single<Device> {
            // getInstance throws when no instance is registered for the package, so the result is
            // never null when !! is applied.
            return getInstance(getPackageName(context))?.createDevice(pinCode)!!
        }

        val driver: Driver?
            get() {
                // Read straight from AppPreferences, as are the other companion accessors below,
                // so every instance sees the same values.
                return AppPreferences.driver
            }

        fun updateDriver(driver: Driver) {
            AppPreferences.driver = driver
        }

        fun updateDriverId(id: Long){
            AppPreferences.driverId = id
        }

        fun updateDeviceId(id: String){
            AppPreferences.deviceId = id
        }

        val username: String?
            get() = AppPreferences.username

        val fleetName: String?
            get() = AppPreferences.fleetName

        val deviceId: String?
            get() = AppPreferences.deviceId

        val context: Context
            get() = applicationContext

        private fun getPackageName(context: Context): String {
            // Uses the application context's package name, which is the key the single-argument
            // initializeApp registers under.
            return normalize(context.applicationContext.packageName)
        }

        // Trims leading and trailing whitespace and control characters
        private fun normalize(name: String): String {
            // Strips every character up to and including the space character from both ends; for
            // example, a name with a leading space and a trailing newline around app becomes app.
            return name.trim { it <= ' ' }
        }

        // This method should be called from a @GuardedBy("lock") block.
        private val allAppNames: List<String>
            get() = synchronized(lock) {
                // Sorted by name so the error message in getInstance lists the names in order;
                // taking the lock again here is allowed because it is reentrant.
                INSTANCES.asSequence()
                    .sortedBy { it.value.name }
                    .map { it.value.name }.toList()
            }
    }

    init {
        mContext = context.applicationContext
        // Must come before setConfiguration, which writes to AppPreferences.
        AppPreferences.setup(context)

        // Set configuration: the constructor argument always replaces the stored one.
        setConfiguration(configuration)
        recorder = Recorder()
        api = ApiFactory.api

        // Set up everything
        if (!syncParams!!.customSettings) {
            authenticateUser(context)
        } else {
            start()
        }

        log.info("SDK initialization: " + name + " done")
        LoggerHelper.registerWithAnalytics("sdk_initialization_done", "MotionSDK", name)
        // Assigned last; start, when it ran above, does not read this property.
        mutableLocationFlow = LocationUpdatesService.locFlow
    }

    fun isStopped(context: Context): Boolean {
        // Looks up the instance registered under the package name rather than reading this
        // object's flag; getInstance throws if none is registered.
        return getInstance(context.packageName)?.isStopped!!
    }

    fun recorderStatus(context: Context): String {
        // Returns an empty string when that instance has no recorder or the recorder has no
        // status.
        return getInstance(context.packageName)?.getRecorder()?.status ?: ""
    }

    fun getNumberOfTrips(context: Context): Int {
        // Runs the count on the io scheduler but blocks the calling thread until the first value
        // arrives.
        return SDKDatabase.getInstance(context).tripDao().countTrips()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .blockingFirst()
    }
}
