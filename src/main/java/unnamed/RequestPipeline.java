/*
 * Builds two asynchronous request chains from the sources and helpers given at construction. Every
 * stage runs on the same DirectRunner. fetchWithFallback starts from a token and turns any failure
 * of it into the NULL_ON_ERROR result, so the load and PipelineStep 0 still run. fetchWithRetry
 * fetches, prepares with TaggedFunction 12, applies PipelineStep 1 and UPDATED_RESULT, then
 * handles known failures. The retry-chain result is also recorded with event code 1002.
 */
package unnamed;

public final class RequestPipeline {
   public final RemoteSource dataSource;
   public final EventLogger executor;
   public final ErrorMapper errorMapper;
   public final long initialDelayMillis;
   public final long maxDelayMillis;
   public final RequestSource processor;
   public final boolean retryEnabled;
   public final TokenProvider tokenSource;

   public RequestPipeline(RemoteSource dataSource, RequestSource processor, TokenProvider tokenSource, EventLogger executor, ErrorMapper errorMapper, boolean retryEnabled, long initialDelayMillis, long maxDelayMillis) {
      this.dataSource = dataSource;
      this.processor = processor;
      this.tokenSource = tokenSource;
      this.executor = executor;
      this.errorMapper = errorMapper;
      this.retryEnabled = retryEnabled;
      this.initialDelayMillis = initialDelayMillis;
      this.maxDelayMillis = maxDelayMillis;
   }

   public final ChainableFuture fetchWithFallback() {
      ChainableFuture tokenFuture = ChainableFuture.from(this.tokenSource.fetchToken());
      Class errorType = Throwable.class;
      ResultMapper fallback = ResultMapper.NULL_ON_ERROR;
      DirectRunner runner = DirectRunner.INSTANCE;
      // Failures of every Throwable type from the token stage are mapped here. Failures from the
      // load and final step that follow are not recovered.
      StageFuture recovered = FutureChains.recoverFrom(tokenFuture, errorType, fallback, runner);
      RemoteSource source = this.dataSource;
      TaggedFunction load = new TaggedFunction(source, 11);
      PipelineStep step = new PipelineStep(this, 0);
      return FutureChains.transform(FutureChains.transformAsync(recovered, load, runner), step, runner);
   }

   public final ChainableFuture fetchWithRetry(int attempt) {
      ChainableFuture requestFuture = ChainableFuture.from(this.processor.fetch());
      TaggedFunction prepare = new TaggedFunction(this, 12);
      DirectRunner runner = DirectRunner.INSTANCE;
      StageFuture prepared = FutureChains.transformAsync(requestFuture, prepare, runner);
      PipelineStep step = new PipelineStep(this, 1);
      StageFuture updated = FutureChains.transformAsync(FutureChains.transform(prepared, step, runner), ResultMapper.UPDATED_RESULT, runner);
      Class invalidType = InvalidResponseException.class;
      // The recoveries nest from the inside out: InvalidResponseException, then
      // NoNewProgramException, then RetryableException. Each outer handler also sees failures
      // thrown by the handlers inside it. Only RetryableException reaches RetryHandler, with the
      // current attempt number.
      StageFuture result = FutureChains.recoverFrom(FutureChains.recoverFrom(FutureChains.recoverFrom(updated, invalidType, ResultMapper.INVALID_RESPONSE, runner), NoNewProgramException.class, ResultMapper.NO_NEW_PROGRAM, runner), RetryableException.class, new RetryHandler(this, attempt), runner);
      this.executor.record(1002, result);
      return result;
   }
}
