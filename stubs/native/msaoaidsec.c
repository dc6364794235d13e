/* Stand-in for the MSA OAID SDK's native library libmsaoaidsec.so, which no registry serves: the app only loads it
 * (System.loadLibrary("msaoaidsec")) before calling the SDK, whose Java stand-in is in stubs/java/com/bun/miitmdid. */
int msaoaidsec_stand_in(void) { return 0; }
