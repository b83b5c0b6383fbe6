/*
 * Exposes invite-user data as a state flow that starts as Loading and is filled from the
 * repository when the view model is created.
 */
package com.qu.playlet.weal.viewmodel

import androidx.lifecycle.viewModelScope
import com.qu.core.http.Result
import com.qu.playlet.base.viewModel.BaseViewModel
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.weal.model.InviteUserData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ShareViewModel : BaseViewModel() {

    private val _inviteUser = MutableStateFlow<Result<InviteUserData>>(Result.Loading)
    val inviteUser: StateFlow<Result<InviteUserData>> = _inviteUser

    init {
        getInviteUser()
    }

    fun getInviteUser() {
        // The flow is not reset to Loading here, so a repeat call leaves the previous result
        // visible until the new one arrives.
        viewModelScope.launch {
            _inviteUser.value = DataRepository.get.getInviteUser()
        }
    }

}
