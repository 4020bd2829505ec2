/* Stand-in for the billing SDK's native library libmegjb.so, which CmgameApplication loads.
   The SDK's native methods are not used by this fragment, so nothing is in it. */
