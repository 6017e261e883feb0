// Stand-in for android-upload-service 4.x: the error an upload ends with when it was stopped.
package net.gotev.uploadservice.exceptions

class UserCancelledUploadException : Throwable("User cancelled upload")
