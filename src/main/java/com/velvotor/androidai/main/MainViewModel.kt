package com.velvotor.androidai.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvotor.androidai.http.models.NavigationTabData
import kotlinx.coroutines.launch
import notifications.NotificationManager
import repository.UserApi
import repository.UserRepository

/**
 * State of [MainActivity]: which bottom tabs to show and where a tapped notification routes.
 */
class MainViewModel(
    userRepository: UserRepository,
    private val userApi: UserApi,
    notificationManager: NotificationManager,
) : ViewModel() {

    /**
     * Show is handed this LiveData itself, so its observers see the list set here.
     */
    private val tabs = MutableLiveData<List<NavigationTabData>>()
    private val _tabsState = MutableLiveData<TabsState>(TabsState.Hide)
    val tabsState: LiveData<TabsState> = _tabsState

    private val _navigationRoute = MutableLiveData<String>()
    val navigationRoute: LiveData<String> = _navigationRoute

    /** The message id last routed, so a notification routes once however often its intent is read. */
    private var lastMessageId: String? = null

    init {
        // Runs at construction; tabsState stays Hide until the request returns.
        loadTabs()
    }

    private fun loadTabs() {
        viewModelScope.launch {
            // A failed request gives no tabs (UserApi logs it).
            val loaded = userApi.navigationTabs()
            // A single tab has nothing to switch to, so the bar shows only with two or more.
            if (loaded.size < 2) {
                _tabsState.value = TabsState.Hide
            } else {
                tabs.value = loaded
                _tabsState.value = TabsState.Show(tabs)
            }
        }
    }

    fun setLatestNotification(messageId: String, url: String) {
        // The same id is ignored when it comes again; a new id routes even if the url is the same.
        if (messageId == lastMessageId) return
        lastMessageId = messageId
        // setValue must run on the main thread. LiveData replays the latest url to observers that
        // attach later.
        _navigationRoute.value = url
    }
}
