/*
 * Progress, count and login-error callbacks; every default body is empty, so overriding any one is
 * optional.
 */
package com.jalretia.zextrasauth.Managers

interface ConversationProgressInterface {

  fun setConversationProgress(progress: Int) {}

  fun setConversationsNumber(count: Int) {}

  fun showLoginError(error: String) {}

}
